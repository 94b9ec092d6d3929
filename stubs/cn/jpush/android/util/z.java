package cn.jpush.android.util;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): the log under its short names
 * (a verbose, b debug, c info, d warn, e error, h an exception), handing on to PushLogger.
 */
public final class z {
    private z() {
    }

    public static void a() {
        PushLogger.verbose();
    }

    public static void b() {
        PushLogger.debug();
    }

    public static void b(String tag, String msg) {
        PushLogger.debug(tag, msg);
    }

    public static void c() {
        PushLogger.info();
    }

    public static void d() {
        PushLogger.warn();
    }

    public static void d(String tag, String msg) {
        PushLogger.warn(tag, msg);
    }

    public static void e() {
        PushLogger.error();
    }

    public static void h() {
        PushLogger.error();
    }
}
