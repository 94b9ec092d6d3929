package com.torbedor.iReader.cache.base;

/**
 * A failed picture request: the cause and the cache key of the picture.
 */
public class ErrorVolley extends Exception {

    public String mCacheKey;

    public ErrorVolley(Throwable cause) {
        super(cause);
    }

    public ErrorVolley(String message, String cacheKey) {
        super(message);
        mCacheKey = cacheKey;
    }
}
