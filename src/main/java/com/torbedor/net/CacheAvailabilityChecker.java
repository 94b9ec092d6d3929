package com.torbedor.net;

/**
 * Asked whether the cached answer under the key may be used instead of asking the server.
 */
public interface CacheAvailabilityChecker {

    boolean isCacheAvailable(String key);
}
