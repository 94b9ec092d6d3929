package com.nearme.common.exception;

/*
 * Stand-in for the vendor common library's HttpException (com.nearme.common, not served): thrown by
 * HttpManager.sendSync when a request can't be sent or the server answers with an error status.
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(String message) {
        super(message);
    }
}
