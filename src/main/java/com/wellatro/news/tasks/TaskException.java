/*
 * Base checked exception for tasks, carrying an integer error code that stays 2 when only a
 * message is given. getMessage prefers the detail message and otherwise looks the code up in
 * TaskErrorMessages.messages, so code-only exceptions still yield text. translateErrorCode does
 * the same lookup for any code.
 */
package com.wellatro.news.tasks;

import unnamed.TaskErrorMessages;

public class TaskException extends Exception {
    public static final long serialVersionUID = -5032804654429942615L;
    public int mErrorCode = 2;

    public TaskException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.mErrorCode = errorCode;
    }

    public TaskException(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public TaskException(String detailMessage) {
        super(detailMessage);
    }

    public static String translateErrorCode(int ec) {
        return TaskErrorMessages.messages.get(ec);
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getMessage() {
        String text = super.getMessage();
        return text != null ? text : TaskErrorMessages.messages.get(this.mErrorCode);
    }
}
