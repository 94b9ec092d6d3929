/*
 * Thrown from a task's execute() to end it as cancelled: BaseTask.run2 clears the thread's
 * interrupt status and records a cancel result. The no-argument form uses code 1.
 */
package com.wellatro.news.tasks;

public class TaskCancelException extends TaskException {
    public static final long serialVersionUID = -6583248408809285959L;

    public TaskCancelException(String detailMessage, int errorCode) {
        super(detailMessage, errorCode);
    }

    public TaskCancelException(int errorCode) {
        super(errorCode);
    }

    public TaskCancelException(String detailMessage) {
        super(detailMessage);
    }

    public TaskCancelException() {
        this(1);
    }
}
