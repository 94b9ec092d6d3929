package cn.jpush.android.util;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): StringUtils.isEmpty under its
 * short name.
 */
public final class ai {
    private ai() {
    }

    public static boolean a(String s) {
        return StringUtils.isEmpty(s);
    }
}
