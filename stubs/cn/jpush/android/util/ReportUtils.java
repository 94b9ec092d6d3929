package cn.jpush.android.util;

import android.content.Context;

/*
 * Stand-in for a part of the JPush SDK (not served): uploads the queued message reports (preferences
 * "cn.jpush.android.report") to the JPush servers. Those servers can't be had here, so the reports
 * stay queued; only their count is logged.
 */
public final class ReportUtils {
    public static final String PREFS = "cn.jpush.android.report";
    /** Key of the queued reports, a JSON array. */
    public static final String KEY_PENDING = "pending";

    private ReportUtils() {
    }

    public static void report(Context context) {
        String pending = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PENDING, "[]");
        PushLogger.debug("ReportUtils", "reports waiting for the push server: " + pending.length());
    }
}
