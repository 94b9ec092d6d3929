package cn.jpush.android.util;

import android.content.Context;

/*
 * Stand-in for a part of the JPush SDK (not served): counts the heartbeats since the service
 * started, the statistics the push server would collect.
 */
public final class StatsUtils {
    private StatsUtils() {
    }

    public static void collect(Context context) {
        android.content.SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(ReportUtils.PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt("heartbeats", prefs.getInt("heartbeats", 0) + 1).apply();
    }
}
