package com.torbedor.iReader.voice.exception;

import com.torbedor.aac.player.AacError;

/**
 * A playback failure of the audio player that the user should be told about (player init failed,
 * file missing, read cancelled). Keeps the player's error for the callers that look at its codes.
 */
public class MediaException extends Exception {

    private final AacError mError;

    public MediaException(String message, AacError error) {
        super(message);
        mError = error;
    }

    public AacError getError() {
        return mError;
    }
}
