package com.wellatro.thor.domain.exception;

/**
 * throw it out when read from file cache fail or shouldn't read from it
 */
public class ReadFileCacheFailException extends BaseFetchDataFailException {
    public static final long serialVersionUID = -7653834651154018170L;

    /**
     * The no-argument form passes an empty message to the base class.
     */
    public ReadFileCacheFailException() {
        super("");
    }

    public ReadFileCacheFailException(String message) {
        super(message);
    }
}
