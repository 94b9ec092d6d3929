package com.qihoo360.replugin.ext.parser.exception;

/*
 * Stand-in for RePlugin's ParserException (from its bundled apk-parser): a malformed APK manifest.
 */
public class ParserException extends RuntimeException {
    public ParserException(String msg) {
        super(msg);
    }
}
