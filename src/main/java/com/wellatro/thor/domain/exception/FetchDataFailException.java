package com.wellatro.thor.domain.exception;

/**
 * Fetching a list failed; the cause (an ApiException, a network error) says why, and the error
 * handlers turn it into the refresh and content tips.
 */
public class FetchDataFailException extends BaseFetchDataFailException {

    public static final long serialVersionUID = 4203377402212385512L;

    public FetchDataFailException(String message) {
        super(message);
    }

    public FetchDataFailException(String message, Throwable cause) {
        super(message, cause);
    }
}
