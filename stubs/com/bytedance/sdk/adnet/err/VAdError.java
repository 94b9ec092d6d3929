package com.bytedance.sdk.adnet.err;

/*
 * Stand-in for Pangle's adnet VAdError (the Pangle ad SDK is not served): a failed ad network
 * request.
 */
public class VAdError extends Exception {
    public VAdError(String message) {
        super(message);
    }

    public VAdError(Throwable cause) {
        super(cause);
    }
}
