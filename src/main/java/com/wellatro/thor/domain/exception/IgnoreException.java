package com.wellatro.thor.domain.exception;

/**
 * throw it out when you don't want to do anything and ignore it
 */
public class IgnoreException extends BaseFetchDataFailException {
    public static final long serialVersionUID = 2852911885189534214L;
    /**
     * Only takes a message; the tips stay empty and canRetry stays true unless set.
     */
    public IgnoreException(String message) {
        super(message);
    }
}
