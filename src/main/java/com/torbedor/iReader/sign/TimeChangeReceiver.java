package com.torbedor.iReader.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by SignController for the minute tick and the reader's network-change broadcast: each
 * tick may schedule the next day's refresh, and a network change checks the sign state again.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

    private final SignController mController;

    public TimeChangeReceiver(SignController controller) {
        mController = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            mController.scheduleNextDayCheck();
        } else {
            mController.checkSignStateNow();
        }
    }
}
