/*
 * Unchecked exception type with no members of its own.
 */
package app.error;

public final class AppRuntimeException extends RuntimeException {
}
