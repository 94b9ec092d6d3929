package com.wellatro.news.lockscreen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellatro.news.lockscreen.LockScreenActivity;
import com.wellatro.news.lockscreen.response.LockScreenOperator;
import com.wellatro.news.lockscreen.response.LockScreenResponse;

import io.reactivex.functions.Consumer;

import unnamed.AppSettings;
import unnamed.LogUtils3;

/**
 * Screen events for the lock-screen news (registered by LockScreenManager): when the screen goes
 * off and this ROM supports the lock screen, the news page is opened so that it is there when the
 * screen comes back on (LockScreenActivity decides from its stored state whether to show). While
 * no stories are stored, the server's lock-screen list is fetched and stored first, as the
 * response JSON that LockScreenView reads.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        if (!LockScreenManager.getInstance().lockScreenEnable()) {
            return;
        }
        if (hasStoredStories()) {
            LockScreenActivity.launchActivity(context);
            return;
        }
        LockScreenOperator.getInstance().loadLockScreenList().subscribe(new Consumer<LockScreenResponse>() {
            @Override
            public void accept(LockScreenResponse response) {
                AppSettings.getInstance().setLockScreenResponseJson(JSON.toJSONString(response));
                LockScreenActivity.launchActivity(context);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LogUtils3.logException(error);
            }
        });
    }

    private static boolean hasStoredStories() {
        String json = AppSettings.getInstance().getLockScreenResponseJson();
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        LockScreenResponse stored = JSON.parseObject(json, LockScreenResponse.class);
        return stored != null && stored.getLockScreenBeanList() != null && !stored.getLockScreenBeanList().isEmpty();
    }
}
