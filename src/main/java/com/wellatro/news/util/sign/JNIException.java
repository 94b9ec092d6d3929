package com.wellatro.news.util.sign;

/**
 * Failure of the native "util" library that SignUtil wraps: the library could not be loaded, or
 * the native side reported an error.
 */
public class JNIException extends Exception {

    public JNIException(String message) {
        super(message);
    }

    public JNIException(String message, Throwable cause) {
        super(message, cause);
    }
}
