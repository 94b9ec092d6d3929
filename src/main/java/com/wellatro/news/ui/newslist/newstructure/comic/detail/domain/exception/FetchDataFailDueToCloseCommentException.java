package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception;

import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

/**
 * Fetching a comic's comments failed because comments are closed for it; the comment list then
 * shows its "closed" items instead of an error, and a retry makes no sense.
 */
public class FetchDataFailDueToCloseCommentException extends BaseFetchDataFailException {
    public static final long serialVersionUID = 1L;

    public FetchDataFailDueToCloseCommentException(String message) {
        super(message);
        canRetry = false;
    }
}
