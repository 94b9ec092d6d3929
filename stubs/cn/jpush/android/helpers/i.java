package cn.jpush.android.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.util.ReportUtils;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): queues the reports of messages
 * (received 1000, app installed 1002, download started 1012, installer opened 1015, failed 1100)
 * and of package changes in the preferences "cn.jpush.android.report", where JPushInterface queues
 * its own, for the report upload.
 */
public final class i {
    private i() {
    }

    public static void a(String msgId, int code, Context context) {
        try {
            JSONObject report = new JSONObject();
            report.put("msg_id", msgId);
            report.put("result", code);
            report.put("time", System.currentTimeMillis() / 1000);
            queue(context, report);
        } catch (JSONException e) {
            // msg_id and result are plain values
        }
    }

    /** Queues a report already written as JSON. */
    public static void a(Context context, String reportJson) {
        try {
            queue(context, new JSONObject(reportJson));
        } catch (JSONException e) {
            cn.jpush.android.util.PushLogger.warn("JPush", "bad report " + reportJson);
        }
    }

    private static synchronized void queue(Context context, JSONObject report) throws JSONException {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(ReportUtils.PREFS, Context.MODE_PRIVATE);
        JSONArray pending = new JSONArray(prefs.getString(ReportUtils.KEY_PENDING, "[]"));
        pending.put(report);
        prefs.edit().putString(ReportUtils.KEY_PENDING, pending.toString()).apply();
    }
}
