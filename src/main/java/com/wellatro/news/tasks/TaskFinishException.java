/*
 * Task exception subtype whose three constructors pass a message, an error code or both straight
 * to TaskException.
 */
package com.wellatro.news.tasks;

public class TaskFinishException extends TaskException {
    public static final long serialVersionUID = -446593833264633086L;

    public TaskFinishException(String detailMessage, int errorCode) {
        super(detailMessage, errorCode);
    }

    public TaskFinishException(int errorCode) {
        super(errorCode);
    }

    public TaskFinishException(String detailMessage) {
        super(detailMessage);
    }
}
