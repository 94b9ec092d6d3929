package com.torbedor.iReader.exception;

/**
 * A server answer whose code is not success: the code and the server's message.
 */
public class JSONCodeException extends Exception {

    public final int mCode;

    public JSONCodeException(int code, String message) {
        super(message);
        mCode = code;
    }
}
