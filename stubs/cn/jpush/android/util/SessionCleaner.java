package cn.jpush.android.util;

import android.content.Context;

/*
 * Stand-in for a part of the JPush SDK (not served): drops the queued reports and statistics of the
 * previous app key's session.
 */
public final class SessionCleaner {
    private SessionCleaner() {
    }

    public static void clear(Context context) {
        context.getApplicationContext().getSharedPreferences(ReportUtils.PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
