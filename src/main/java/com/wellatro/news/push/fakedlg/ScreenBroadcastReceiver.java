/*
 * When the screen is unlocked, this dispatches a FakePushRequest task and, if the returned data
 * parses, shows it with PushNotifier and records in AppSettings that a fake push was shown. The
 * static handling flag is set before dispatch and cleared in the task callback. While it is set,
 * later unlocks do not dispatch another request. onReceive sends the request only when
 * notifications and the experiment switch are on, no activity is counted and AppSettings allows
 * it.
 */
package com.wellatro.news.push.fakedlg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.tasks.BaseTask;

import unnamed.AppLifecycleCallbacks;
import unnamed.AppSettings;
import unnamed.ContextHolder4;
import unnamed.ExperimentManager;
import unnamed.FakePushCallback;
import unnamed.FakePushRequest;
import unnamed.LogUtils3;
import unnamed.PushHelper;
import unnamed.PushNotifier;
import unnamed.PushSwitchModule;
import unnamed.TaskCallback;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by every receiver instance and caller. It is true from dispatch
     * until the task callback runs.
     */
    public static boolean handling = false;

    public static void showFakePush() {
        // An unlock that arrives while a request is pending returns here, so at most one request
        // is outstanding at a time.
        if (handling) {
            return;
        }

        setHandling(true);

        TaskCallback c = new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                // Cleared before the result is inspected, so a later unlock can request again even
                // when this result turns out unusable.
                setHandling(false);
                if (task instanceof FakePushRequest) {
                    FakePushRequest req = (FakePushRequest) task;
                    FakePushCallback cb = new FakePushCallback();
                    // parse reports whether the returned data is usable, and only then is the push
                    // shown and the shown flag set.
                    boolean available = cb.parse(req.getFakePushData());
                    if (available) {
                        PushNotifier.show(ContextHolder4.getCurrentContext(),
                                cb);
                        AppSettings.getInstance().setFakePushShown(true);
                    }
                }
            }
        };

        new FakePushRequest(c).dispatch();
    }

    /**
     * Returns the value it stored so the call can be used inside an expression.
     */
    public static boolean setHandling(boolean value) {
        handling = value;
        return value;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // on unlock, show the fake push only while no activity of the app is running
            if (Intent.ACTION_USER_PRESENT.equals(action)
                    && PushHelper.getInstance().getNotificationEnabled()
                    && ExperimentManager.getInstance().getExperiment(PushSwitchModule.class).isEnabled()
                    && AppLifecycleCallbacks.getInstance().getActivityCount() <= 0
                    && AppSettings.getInstance().canShowFakePush()) {
                showFakePush();
            }
            // Logged for every non-null intent, whether or not a request was dispatched.
            LogUtils3.verbose("ScreenBroadcastReceiver", "onReceive action = " + action);
        }
    }
}
