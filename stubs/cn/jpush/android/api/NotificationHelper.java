package cn.jpush.android.api;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/*
 * Stand-in for a part of the JPush SDK (not served): the unread count on the launcher icon, through
 * the served ShortcutBadger.
 */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    /** Shows the count of messages that came since the last one the app read. */
    public static void updateBadge(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void setBadge(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void clearBadge(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
