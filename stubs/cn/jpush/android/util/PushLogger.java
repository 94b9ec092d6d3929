package cn.jpush.android.util;

import android.util.Log;

/*
 * Stand-in for a part of the JPush SDK (not served): its log. The calls without arguments are
 * those whose message the string table held; they have nothing left to print.
 */
public final class PushLogger {
    private PushLogger() {
    }

    public static void verbose() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn() {
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
