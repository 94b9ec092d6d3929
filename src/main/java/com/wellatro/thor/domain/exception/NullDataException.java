package com.wellatro.thor.domain.exception;

/**
 * throw it out when there is null data
 */
public class NullDataException extends BaseFetchDataFailException {

    public static final long serialVersionUID = -8045146017363838561L;

    /**
     * Only takes a message; tips and canRetry keep their base defaults.
     */
    public NullDataException(String message) {
        super(message);
    }
}
