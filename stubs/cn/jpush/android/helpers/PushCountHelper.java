package cn.jpush.android.helpers;

import java.util.TreeSet;

/*
 * Stand-in for a part of the JPush SDK (not served): the ids of the messages that came in this
 * process, whose count is the unread badge.
 */
public final class PushCountHelper {
    private static final TreeSet<Integer> ids = new TreeSet<>();

    private PushCountHelper() {
    }

    public static synchronized boolean contains(int id) {
        return ids.contains(id);
    }

    public static synchronized void add(int id) {
        ids.add(id);
    }

    /** The newest message id, 0 before any. */
    public static synchronized int getMaxPackageId() {
        return ids.isEmpty() ? 0 : ids.last();
    }

    /** How many messages came. */
    public static synchronized int getMaxCount() {
        return ids.size();
    }
}
