/*
 * Checked exception that carries two integer codes, one for the failed task and one from the API,
 * held in public mutable fields.
 */
package com.wellatro.news.ui.content.video.vine.data.exception;

public class TaskFailedException extends Exception {

    public static final long serialVersionUID = -8952375059591174538L;

    public int taskErrorCode;

    public int apiErrorCode;

    public TaskFailedException(int taskErrorCode, int apiErrorCode) {
        this.taskErrorCode = taskErrorCode;
        this.apiErrorCode = apiErrorCode;
    }
}
