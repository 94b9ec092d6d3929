package com.torbedor.iReader.app;

/**
 * Sends an SMS command that a store page asked for (binding a phone, paying by SMS) to the number
 * the page named, and tells the page's callback. Only one command waits at a time; a cancelled
 * one is not reported.
 */
public class SmsCommandSender {

    private static Object sPending;

    public static void send(String number, String command, final Object callback, final String url, final Runnable onTimeout) {
        final Object token = new Object();
        sPending = token;
        SmsSender.send(number, command, new SmsSender.ResultCallback() {
            @Override
            public void onResult(int result, Object data) {
                if (sPending != token) {
                    return;
                }
                sPending = null;
                if (callback instanceof BindPhoneHelper.ResultCallback) {
                    ((BindPhoneHelper.ResultCallback) callback).onBindResult(result, url);
                } else if (callback instanceof AppCallbacks.ResultCallback) {
                    ((AppCallbacks.ResultCallback) callback).onMessage(result, url);
                }
            }
        }, url, new Runnable() {
            @Override
            public void run() {
                if (sPending == token) {
                    sPending = null;
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        });
    }

    /** Drops the command that waits for its result. */
    static void cancelPending() {
        sPending = null;
    }
}
