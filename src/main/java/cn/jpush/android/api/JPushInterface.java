package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app-facing part of the JPush SDK: the broadcast actions and extras with which the push
 * service hands registration ids, messages and notifications to the app's receiver, and the
 * report that a notification was opened. Reports wait in the SDK's preferences ("cn.jpush.android.report")
 * for the push service's report upload.
 */
public final class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Report code of an opened notification. */
    public static final int REPORT_NOTIFICATION_OPENED = 1000;

    private static final String PREFS = "cn.jpush.android.report";
    private static final String KEY_PENDING = "pending";

    private JPushInterface() {
    }

    /** Queues the report that the user opened the notification of message {@code msgId}. */
    public static void reportNotificationOpened(Context context, String msgId) {
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        synchronized (JPushInterface.class) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            try {
                JSONArray pending = new JSONArray(prefs.getString(KEY_PENDING, "[]"));
                JSONObject report = new JSONObject();
                report.put("msg_id", msgId);
                report.put("result", REPORT_NOTIFICATION_OPENED);
                report.put("time", System.currentTimeMillis() / 1000);
                pending.put(report);
                prefs.edit().putString(KEY_PENDING, pending.toString()).apply();
            } catch (JSONException e) {
                prefs.edit().remove(KEY_PENDING).apply();
            }
        }
    }
}
