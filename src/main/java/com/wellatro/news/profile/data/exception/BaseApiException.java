/*
 * Checked exception carrying two code and message pairs: one for the failed task and one reported
 * by the API. Both are stored as given in public mutable fields.
 */
package com.wellatro.news.profile.data.exception;

public class BaseApiException extends Exception {
    public static final long serialVersionUID = -484099577044268087L;

    public int apiErrorCode;
    public String apiErrorStr;

    public int taskErrorCode;
    public String taskErrorStr;

    public BaseApiException(int taskErrorCode, String taskErrorStr, int apiErrorCode, String apiErrorStr) {
        this.taskErrorCode = taskErrorCode;
        this.taskErrorStr = taskErrorStr;
        this.apiErrorCode = apiErrorCode;
        this.apiErrorStr = apiErrorStr;
    }
}
