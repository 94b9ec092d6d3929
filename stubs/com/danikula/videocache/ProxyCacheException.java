package com.danikula.videocache;

/*
 * Stand-in for AndroidVideoCache's ProxyCacheException (the library is not served): a failure of
 * the video cache.
 */
public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super(cause);
    }
}
