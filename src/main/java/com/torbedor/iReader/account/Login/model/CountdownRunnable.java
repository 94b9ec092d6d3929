/*
 * Runs on the main thread on each polling tick. It turns the time left until the model's countdown
 * deadline into a label for the verify control, and ends the countdown once less than a second
 * remains.
 */
package com.torbedor.iReader.account.Login.model;

import android.os.SystemClock;

public class CountdownRunnable implements Runnable {
    public final AccountOperationCallback callback;

    public CountdownRunnable(AccountOperationCallback callback) {this.callback = callback;}

    @Override
    public void run() {
        long countdown = callback.model.countdownEnd - SystemClock.uptimeMillis();
        // Below one second the view gets -1 as the finished signal, and the polling loop is told
        // to stop.
        if (countdown < 1000) {
            callback.model.verifyCallback.onCountdownTick(-1);
            if (callback.model.pollingThread != null) {
                callback.model.pollingThread.stopPolling();
            }
        } else {
            // Only whole seconds are appended, so 5400 ms left shows 5.
            String countdownText = "重新获取" + String.valueOf(countdown / 1000);
            callback.model.verifyCallback.onVerifyState(true, false, countdownText);
        }
    }
}
