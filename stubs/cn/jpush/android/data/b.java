package cn.jpush.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): remembers which message brought a
 * downloaded app, by package name, so that its install can be reported and opened.
 */
public final class b {
    private static final String PREFS = "cn.jpush.android.apps";
    /** Joins message id, detail and extras in a stored entry. */
    public static final String SEPARATOR = "\u0001";

    private b() {
    }

    /** Stores the message of an app that was downloaded. */
    public static void a(Context context, c task, String packageName, String detail) {
        String extras = task.extras == null ? "" : task.extras;
        prefs(context).edit().putString(packageName, task.c + SEPARATOR + detail + SEPARATOR + extras).apply();
    }

    /** Takes the stored entry of an installed package, or null. */
    public static String a(Context context, String packageName) {
        SharedPreferences prefs = prefs(context);
        String entry = prefs.getString(packageName, null);
        if (entry != null) {
            prefs.edit().remove(packageName).apply();
        }
        return entry;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
