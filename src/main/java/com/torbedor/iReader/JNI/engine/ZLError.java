package com.torbedor.iReader.JNI.engine;

/**
 * Stand-in for the native layout engine's error record (the engine can't be had): the code of the
 * last failure and its message. 0 means no error.
 */
public class ZLError {

    /** Book file missing or unreadable. */
    public static final int NO_FILE = 201;
    /** Unknown or broken book format. */
    public static final int BAD_FORMAT = 202;
    /** The chapter is already part of the book. */
    public static final int CHAPTER_EXISTS = 205;

    public int code;
    public String message;

    public ZLError() {
    }

    public void set(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ZLError{code=" + code + ", message=" + message + "}";
    }
}
