/*
 * Task exception subtype whose constructors pass a message, an error code or both unchanged to
 * TaskException.
 */
package com.wellatro.news.tasks;

public class TaskDispatchException extends TaskException {
    public static final long serialVersionUID = -217781995007794358L;

    public TaskDispatchException(String detailMessage, int errorCode) {
        super(detailMessage, errorCode);
    }

    public TaskDispatchException(int errorCode) {
        super(errorCode);
    }

    public TaskDispatchException(String detailMessage) {
        super(detailMessage);
    }
}
