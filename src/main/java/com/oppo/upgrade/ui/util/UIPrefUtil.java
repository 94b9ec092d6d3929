package com.oppo.upgrade.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the upgrade UI remembers to limit its reminders: the version last offered, how often its
 * dialog was shown, and the day it was last shown.
 */
public final class UIPrefUtil {
    private static final String PREFS = "upgrade_ui";
    private static final String KEY_LAST_UPGRADE_VERSION = "last_upgrade_version";
    private static final String KEY_REMIND_TIMES = "remind_times";
    private static final String KEY_LAST_SHOW_DIALOG_DAY = "last_show_dialog_day";

    private UIPrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getLastUpgradeVersion(Context context) {
        return prefs(context).getInt(KEY_LAST_UPGRADE_VERSION, -1);
    }

    public static void setLastUpgradeVersion(Context context, int versionCode) {
        prefs(context).edit().putInt(KEY_LAST_UPGRADE_VERSION, versionCode).apply();
    }

    public static int getRemindTimes(Context context) {
        return prefs(context).getInt(KEY_REMIND_TIMES, 0);
    }

    public static void setRemindTimes(Context context, int times) {
        prefs(context).edit().putInt(KEY_REMIND_TIMES, times).apply();
    }

    public static void removeRemindTimes(Context context) {
        prefs(context).edit().remove(KEY_REMIND_TIMES).apply();
    }

    /** The day (yyyyMMdd) the dialog was last shown, or null. */
    public static String getLastShowDialogDay(Context context) {
        return prefs(context).getString(KEY_LAST_SHOW_DIALOG_DAY, null);
    }

    public static void setLastShowDialogDay(Context context, String day) {
        prefs(context).edit().putString(KEY_LAST_SHOW_DIALOG_DAY, day).apply();
    }
}
