package com.wellatro.news.lockscreen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.lockscreen.LockScreenActivity;

/**
 * Screen events for the lock-screen news (registered by LockScreenManager): when the screen goes
 * off and this ROM supports the lock screen, the news page is opened so that it is there when the
 * screen comes back on (LockScreenActivity decides from its stored state whether to show).
 */
public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        if (LockScreenManager.getInstance().lockScreenEnable()) {
            LockScreenActivity.launchActivity(context);
        }
    }
}
