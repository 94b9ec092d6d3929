package com.torbedor.iReader.voice.exception;

import com.torbedor.aac.player.AacError;

/**
 * A playback failure caused by the audio's protection or data (bad token, damaged file). The
 * player looks at the error's DRM code to decide whether it can fetch a new token and retry.
 */
public class DrmException extends Exception {

    private final AacError mError;

    public DrmException(String message, AacError error) {
        super(message);
        mError = error;
    }

    public AacError getError() {
        return mError;
    }
}
