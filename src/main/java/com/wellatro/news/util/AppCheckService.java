package com.wellatro.news.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppInstallReporter;
import unnamed.AppListUtil;

/**
 * Sends the list of installed apps (AppListUtil.getAppsInfo: package names plus device fields) on a
 * worker thread. The home screen starts it at most once a day (RefreshControlUtil SEND_APP_LIST).
 */
public class AppCheckService extends IntentService {

    public AppCheckService() {
        super("AppCheckService");
    }

    /**
     * A null context is ignored; errors from startService (a start refused in the background) are
     * swallowed.
     */
    public static void launchService(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
            // best effort: the list is sent again on the next day's start
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String apps = AppListUtil.getAppsInfo();
        if (!TextUtils.isEmpty(apps)) {
            AppInstallReporter.reportInstalled(apps);
        }
    }
}
