package com.torbedor.aac.player;

/*
 * Stand-in for the AAC player library's error (the vendor's native player is not available):
 * what went wrong, as the player reports it to its OnErrorListener.
 */
public class AacError extends Exception {

    /** The kinds of failure the player reports. */
    public enum ErrorType {
        DRM_INVALID,
        DATA_BAD,
        PLAYER_INIT_FAIL,
        FILE_NOT_FOUND,
        NET_INTERRUPTION,
        NET_CONNECT_FAIL,
        READ_AT_CANCEL
    }

    public final ErrorType mErrorType;

    public AacError(ErrorType type, String message) {
        super(message);
        mErrorType = type;
    }
}
