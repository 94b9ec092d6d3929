/*
 * Holds push metadata and builds it from one of four sources: a JSON message, a Bundle, an Intent
 * or a string map. Each factory copies the same core keys, and all but fromExtra default rstype
 * from rtype when it is absent. Every factory ends by calling parseExtra, which reads experiment,
 * silence and video flags from the extra JSON string. getPushDocType reads push_doc_type from
 * extra on demand.
 */
package com.wellatro.news.data.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.LogUtils3;

/**
 * Push bean.
 */
public class PushMeta implements Serializable {
    public static final String TAG = "PushMeta";
    public static final long serialVersionUID = 3;

    // Exp
    public static final int EXP_NONE = 0;
    public static final int EXP_2 = 2;
    public static final int EXP_3 = 3;
    public static final int EXP_4 = 4;
    public static final int EXP_13 = 13;
    public static final int EXP_15 = 15;
    public static final int EXP_16 = 16;
    public static final int EXP_17 = 17;
    public static final int EXP_18 = 18;
    public static final int EXP_19 = 19;
    public static final int EXP_20 = 20;
    public static final int EXP_21 = 21;
    public static final int EXP_22 = 22;
    public static final int EXP_23 = 23;
    public static final int EXP_24 = 24;
    public static final int EXP_26 = 26;
    public static final int EXP_27 = 27;

    public static final int FROM_POPUP = 0; // 弹窗
    public static final int FROM_NOTIFICATION_CENTER = 1; // 通知中心

    public String rid;      /* get docid */
    public String PT;
    public String log_meta;  /* get log_meta */
    public String pushLog;   /* get push_log */
    public String rtype;   /* url 特殊处理 */
    public String pid; // 推送ID
    public String rstype;
    public int silentExperiment = EXP_NONE;
    public String extra; // 透传字段
    public int silentUser;
    public String messageType;
    /**
     * No factory here sets pushSource, so it stays FROM_NOTIFICATION_CENTER unless a caller
     * changes it.
     */
    public int pushSource = FROM_NOTIFICATION_CENTER;
    public boolean playImmerse;

    public static PushMeta fromJson(JSONObject jsonObject) {
        return fromJson(jsonObject, null);
    }

    /**
     * Returns null only for null input. A JSONException midway returns the partly filled object
     * instead of null.
     */
    @Nullable
    public static PushMeta fromJson(JSONObject jsonObject, String from) {
        if (jsonObject == null) {
            return null;
        }

        PushMeta pushMeta = new PushMeta();

        try {
            JSONObject jsonPayload = null;
            // For huawei the payload is a JSON string that must be parsed. For any other source it
            // is read as a nested object, and the outer object is used when neither yields a
            // payload.
            if (!TextUtils.isEmpty(from) && TextUtils.equals(from, "huawei")) {
                String payload = jsonObject.optString("payload");
                if (!TextUtils.isEmpty(payload)) {
                    // A malformed payload string throws here and jumps to the outer catch, so the
                    // result keeps only default field values.
                    jsonPayload = new JSONObject(payload);
                }
            } else {
                jsonPayload = jsonObject.optJSONObject("payload");
            }
            if (jsonPayload == null) {
                jsonPayload = jsonObject;
            }
            pushMeta.rid = jsonPayload.optString("rid");
            String rtype = jsonPayload.optString("rtype", jsonObject.optString("rtype"));
            pushMeta.PT = jsonPayload.optString("PT");
            pushMeta.log_meta = jsonPayload.optString("log");
            pushMeta.pid = jsonPayload.optString("PID");
            String rstype = jsonPayload.optString("rstype");
            // Default: an rtype of "url" gives "normal", any other or missing rtype gives "h5".
            // This rtype comes from the payload, or from the outer object when the payload lacks it.
            if (TextUtils.isEmpty(rstype)) {
                if ("url".equals(rtype)) {
                    rstype = "normal";
                } else {
                    rstype = "h5";
                }
            }
            pushMeta.rstype = rstype;

            pushMeta.pushLog = jsonPayload.optString("push_log");
            pushMeta.extra = jsonPayload.optString("extra");
            pushMeta.messageType = jsonPayload.optString("message_type");
            try {
                // Both push_log and extra must be non-empty. push_log gets an extra key holding
                // the extra string, or a new object with only that key when JsonUtils gives null.
                // Any exception here is swallowed, leaving pushLog as first read.
                if (!TextUtils.isEmpty(pushMeta.pushLog) && !TextUtils.isEmpty(pushMeta.extra)) {
                    JSONObject pushLog = JsonUtils.fromJsonString(pushMeta.pushLog, JSONObject.class);
                    if (pushLog == null) {
                        pushLog = new JSONObject();
                    }
                    pushLog.put("extra", pushMeta.extra);
                    pushMeta.pushLog = JsonUtils.toJson2(pushLog);
                }
            } catch (Exception ignore) {

            }

            // The same rtype that was used for the rstype default.
            pushMeta.rtype = rtype;

            // Runs after extra is assigned because it reads pushMeta.extra, and it is skipped when
            // an earlier JSONException occurs.
            parseExtra(pushMeta);

        } catch (JSONException e) {
            // do nothing
        }
        return pushMeta;
    }

    /**
     * Example: {"active_exp":3,"silence":1,"ctype":"video_live"} gives 3, 1 and true. Missing keys
     * give 0, 0 and false. Invalid JSON is logged and leaves all three fields unchanged.
     */
    public static void parseExtra(PushMeta pushMeta) {
        String extra = pushMeta.extra;
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject tmp = new JSONObject(extra);
            pushMeta.silentExperiment = tmp.optInt("active_exp", 0);
            pushMeta.silentUser = tmp.optInt("silence", 0);
            pushMeta.playImmerse = TextUtils.equals("video_live", tmp.optString("ctype"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives unknown when extra is empty, when JsonUtils yields null, or on any exception. With
     * push_doc_type absent, Gson's get returns null, getAsString throws, and the catch keeps
     * unknown.
     */
    public String getPushDocType() {
        String pushDocType = "unknown";
        if (!TextUtils.isEmpty(extra)) {
            try {
                JsonObject jsonExtra = JsonUtils.fromJsonString(extra, JsonObject.class);
                if (jsonExtra != null) {
                    pushDocType = jsonExtra.get("push_doc_type").getAsString();
                    LogUtils3.v(TAG, "pushDocType:" + pushDocType);
                }
            } catch (Exception e) {
                LogUtils3.v(TAG, "getPushDocType parse error:" + e.getMessage());
            }
        }
        return pushDocType;
    }

    /**
     * Bundle.getString gives null for absent keys. push_log and message_type are not read, so
     * pushLog and messageType stay null.
     */
    @Nullable
    public static PushMeta fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        PushMeta pushMeta = new PushMeta();

        pushMeta.rid = bundle.getString("rid");
        pushMeta.rtype = bundle.getString("rtype");
        pushMeta.PT = bundle.getString("PT");
        pushMeta.log_meta = bundle.getString("log");
        pushMeta.pid = bundle.getString("PID");
        String rstype = bundle.getString("rstype");
        if (TextUtils.isEmpty(rstype)) {
            if ("url".equals(pushMeta.rtype)) {
                rstype = "normal";
            } else {
                rstype = "h5";
            }
        }
        pushMeta.rstype = rstype;

        pushMeta.extra = bundle.getString("extra");

        parseExtra(pushMeta);
        return pushMeta;
    }

    /**
     * Takes rid from the docid key and applies no rstype default, so rstype stays null when
     * absent. A null map throws NullPointerException.
     */
    public static PushMeta fromExtra(Map<String, String> extra) {
        PushMeta pushMeta = new PushMeta();

        pushMeta.rid = extra.get("docid");
        pushMeta.rstype = extra.get("rstype");
        pushMeta.log_meta = extra.get("log");
        pushMeta.pid = extra.get("PID");
        pushMeta.PT = extra.get("PT");
        pushMeta.pushLog = extra.get("push_log");

        pushMeta.rtype = extra.get("rtype");
        pushMeta.extra = extra.get("extra");

        parseExtra(pushMeta);

        return pushMeta;
    }

    /**
     * Reads the fromBundle keys plus push_log and applies the same rstype default; message_type is
     * not read.
     */
    @Nullable
    public static PushMeta fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        PushMeta pushMeta = new PushMeta();

        pushMeta.rid = intent.getStringExtra("rid");
        pushMeta.rtype = intent.getStringExtra("rtype");
        pushMeta.PT = intent.getStringExtra("PT");
        pushMeta.log_meta = intent.getStringExtra("log");
        pushMeta.pid = intent.getStringExtra("PID");
        String rstype = intent.getStringExtra("rstype");
        if (TextUtils.isEmpty(rstype)) {
            if ("url".equals(pushMeta.rtype)) {
                rstype = "normal";
            } else {
                rstype = "h5";
            }
        }
        pushMeta.rstype = rstype;
        pushMeta.pushLog = intent.getStringExtra("push_log");

        pushMeta.extra = intent.getStringExtra("extra");

        parseExtra(pushMeta);

        return pushMeta;
    }

}
