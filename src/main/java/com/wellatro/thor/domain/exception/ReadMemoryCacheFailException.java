package com.wellatro.thor.domain.exception;

/**
 * throw it out when read from memory cache fail or shouldn't read from it
 */
public class ReadMemoryCacheFailException extends BaseFetchDataFailException {

    public static final long serialVersionUID = -2516624036431498396L;

    /**
     * Only takes a message; tips and canRetry keep their base defaults.
     */
    public ReadMemoryCacheFailException(String message) {
        super(message);
    }
}
