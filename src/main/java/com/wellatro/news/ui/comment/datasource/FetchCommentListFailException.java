/*
 * Checked exception that carries an integer error code, set in its constructor and read back
 * through the public field.
 */
package com.wellatro.news.ui.comment.datasource;

public class FetchCommentListFailException extends Exception {
    public static final long serialVersionUID = 955117825544057703L;

    public int errorCode;

    public FetchCommentListFailException(int errorCode) {
        this.errorCode = errorCode;
    }
}
