/*
 * Signals a failed task: BaseTask.run2 stores it as the error result, and wraps any other
 * unexpected Throwable in one with code 2.
 */
package com.wellatro.news.tasks;

public class TaskExecuteException extends TaskException {
    public static final long serialVersionUID = -6497835533947043221L;

    public TaskExecuteException(String detailMessage, int errorCode) {
        super(detailMessage, errorCode);
    }

    public TaskExecuteException(String detailMessage) {
        super(detailMessage);
    }

    public TaskExecuteException(int errorCode) {
        super(errorCode);
    }
}
