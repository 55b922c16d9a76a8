/*
 * Three origins a loaded result can have: network, disc cache, memory cache.
 */
package app.model;

public enum LoadSource {
    NETWORK, DISC_CACHE, MEMORY_CACHE
}
