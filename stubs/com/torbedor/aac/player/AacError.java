package com.torbedor.aac.player;

import com.torbedor.iReader.JNI.engine.ZLError;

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

    /**
     * The decoder engine's own record of the failure (code and message; VoicePlayer refreshes the
     * DRM clock on code 406 and otherwise asks for a new token). Null when the failure is the
     * player's own (no source, missing file, network), which is every failure this stand-in reports.
     */
    public ZLError mZLError;

    public AacError(ErrorType type, String message) {
        super(message);
        mErrorType = type;
    }
}
