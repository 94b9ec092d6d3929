package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/*
 * Stand-in for the MSA OAID SDK's MdidSdkHelper (the MSA SDK is not served). The identifiers
 * come from the phone maker's identifier service, which this stand-in has no access to: InitSdk
 * answers "device not supported" (the SDK's code 1008612) and tells the listener so, with no
 * supplier.
 */
public final class MdidSdkHelper {
    /** The SDK's code for a device without an identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
