/*
 * Unchecked exception for an empty argument, with or without a detail message.
 */
package com.wellatro.news.common.exception;

public class ArgumentEmptyException extends RuntimeException {
    public static final long serialVersionUID = -9013558980538943258L;

    public ArgumentEmptyException() {
    }

    public ArgumentEmptyException(String detailMessage) {
        super(detailMessage);
    }

}
