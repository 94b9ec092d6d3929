package com.torbedor.iReader.app;

/**
 * Cancels what the progress dialog of the store's JavaScript bridge waits for: the dialog goes and
 * the pending SMS command is dropped.
 */
public class CancelHandler {

    public static void handleCancel() {
        SmsCommandSender.cancelPending();
        APP.hideProgressDialog();
    }
}
