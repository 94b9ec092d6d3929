package com.igexin.sdk.message;

import java.io.Serializable;

/*
 * Stand-in for Getui's GTTransmitMessage (a push SDK, not served): a pass-through message and its
 * payload.
 */
public class GTTransmitMessage implements Serializable {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
