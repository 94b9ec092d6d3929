/*
 * Posted by LoginLauncher.loginInternal to start the login screen, and the point at which the
 * pending login state is actually recorded.
 */
package com.torbedor.iReader.account;

import android.app.Activity;
import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.tools.Util;

import unnamed.DebugLog;

public final class LoginStarter implements Runnable {
    public final Activity activity;
    public final Runnable callback;
    public final int pendingCode;
    public final int pendingDelay;
    public final LoginEntrySource launchFrom;
    public final boolean forResult;

    public LoginStarter(Activity activity, Runnable callback,
                        int pendingCode, int pendingDelay,
                        LoginEntrySource launchFrom, boolean forResult) {
        this.activity = activity;
        this.callback = callback;
        this.pendingCode = pendingCode;
        this.pendingDelay = pendingDelay;
        this.launchFrom = launchFrom;
        this.forResult = forResult;
    }

    @Override
    public void run() {
        if (activity == null) {
            return;
        }
        // These setters overwrite any earlier pending login; finishLogin later reads and clears
        // the values.
        LoginLauncher.setPendingRunnable(callback);
        LoginLauncher.setPendingRequestCode(pendingCode);
        LoginLauncher.setPendingDelay(pendingDelay);
        Intent i = new Intent(activity, LoginActivity.class);
        DebugLog.log("LOG"
                + "account" + "LOG"
                + "login" + " LoginActivity");
        // The LauncherBy extra is omitted entirely when no entry source was given.
        if (launchFrom != null) {
            i.putExtra("LauncherBy", launchFrom);
        }
        // Only a result-returning start delivers request code 28672 back to the activity.
        if (forResult) {
            activity.startActivityForResult(i, 28672);
        } else {
            activity.startActivity(i);
        }
        Util.overridePendingTransition(activity,
                R.anim.push_bottom_in, R.anim.options_panel_out);
    }
}
