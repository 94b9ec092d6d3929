/*
 * Static helpers for choosing server base URLs and for simple string tests. Both URL getters pick
 * a fixed test host when the app's debuggable flag is set and a production host otherwise, and
 * getStatUrl's choice can be overridden by a system property.
 */
package com.nearme.mcs.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公用方法类
 */
public final class UrlUtils {

    public static String getPollUrl(Context context) {
        String result;
        if (isDebuggable(context)) {
            result = "http://203.0.113.10:8089";
        } else {
            result = "http://cm.poll.example";
        }

        McsLog.logTrace();
        return result;
    }

    public static String getStatUrl(Context context) {
        String result;
        if (isDebuggable(context)) {
            result = "http://203.0.113.10:8089";
        } else {
            result = "http://cm.st.example";
        }

        McsLog.logTrace();
        // The system property "mcs.stat.url" points runs and tests on this machine at a local server.
        return System.getProperty("mcs.stat.url", result);
    }

    public static boolean isEmpty(String value) {
        // Whitespace-only strings count as empty, and null returns true without throwing.
        return (value == null) || "".equals(value.trim());
    }

    /**
     * @param context
     * @return true if got debug flag in ApplicationInfo, otherwise false
     */
    public static boolean isDebuggable(Context context) {
        // A null context yields false, so the URL getters then return the production host.
        return (context != null) && ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Requires a full match of one or more digits: an empty string returns false, and null throws
     * from matcher.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
