package com.torbedor.iReader.app;

/**
 * Same as {@link CancelHandler#handleCancel()} (used by the automatic registration dialog).
 */
public class CancelHelper {

    public static void cancel() {
        CancelHandler.handleCancel();
    }
}
