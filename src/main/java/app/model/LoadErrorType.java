/*
 * Five failure categories: I/O, decoding, denied network, out of memory, unknown.
 */
package app.model;

public enum LoadErrorType {
    IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
}
