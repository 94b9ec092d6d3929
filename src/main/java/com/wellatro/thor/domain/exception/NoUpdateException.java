package com.wellatro.thor.domain.exception;

/**
 * throw it out when there is no data to update
 */
public class NoUpdateException extends BaseFetchDataFailException {
    public static final long serialVersionUID = -977514043720643511L;
    /**
     * Only takes a message; tips and canRetry keep their base defaults.
     */
    public NoUpdateException(String message) {
        super(message);
    }
}
