package com.torbedor.iReader.tools;

import android.util.Log;

import java.util.Map;

/**
 * The reader's log: thin wrappers round android.util.Log with the reader's tag. The upper-case
 * methods take a tag, the lower-case ones log under the reader's own tag. {@link #log2File}
 * records a request (URL and parameters) for later reading; {@link #time} logs a mark with the
 * time since the previous mark.
 */
public class LOG {

    public static final String TAG = "iReader";

    private static long sLastMark;

    public static void e(Throwable t) {
        Log.e(TAG, t == null ? "null" : t.toString(), t);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void E(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg, Throwable t) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg), t);
    }

    public static void W(String tag, String msg) {
        Log.w(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void D(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /** Logs the mark with the milliseconds since the previous mark. */
    public static synchronized void time(String mark) {
        long now = System.currentTimeMillis();
        long since = sLastMark == 0 ? 0 : now - sLastMark;
        sLastMark = now;
        Log.d(TAG, "[time] " + mark + " +" + since + "ms");
    }

    /** Records a request: its URL and its parameters. */
    public static void log2File(String url, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder("[request] ").append(url);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                sb.append("\n  ").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        Log.i(TAG, sb.toString());
    }
}
