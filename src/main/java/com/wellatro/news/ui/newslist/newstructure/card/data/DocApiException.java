/*
 * Checked exception that carries two integer codes, one for the task and one for the API, set once
 * at construction, with no message or cause.
 */
package com.wellatro.news.ui.newslist.newstructure.card.data;

public class DocApiException extends Exception {
    public static final long serialVersionUID = -8662539135237720877L;
    public int taskErrorCode;
    public int apiErrorCode;

    public DocApiException(int taskErrorCode, int apiErrorCode) {
        this.taskErrorCode = taskErrorCode;
        this.apiErrorCode = apiErrorCode;
    }
}
