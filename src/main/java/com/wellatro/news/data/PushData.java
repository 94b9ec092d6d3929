package com.wellatro.news.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.data.message.PushMeta;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

/**
 * One push message: what it opens ({@link #rtype}: news, topic, url, channel, comment ... and
 * {@link #rid}), how the notification looks (title, text, picture, template, sound) and the
 * report data ({@link #meta}). Built from the push channels' JSON (the fields may sit in a
 * "payload" object, which Huawei sends as a string), from an Intent/Bundle of extras, or from
 * an extra map; kept in Intents and on disk, so it is Serializable.
 */
public class PushData implements Serializable {
    public static final long serialVersionUID = 1L;

    public String rid;
    public String rtype;
    public String title;
    public String desc;
    public String fromId;
    public String channelName;
    public String img_url;
    public String commentId;
    public String replyId;
    public String extra;
    public String content_position;
    /** Notification layout; 0 is the plain text one. */
    public int template;
    public int titleSn;
    public boolean hasSound = true;
    /** Delivered silently to the app instead of shown. */
    public boolean pass_through;
    public PushMeta meta;

    /** Null for null input. */
    public static PushData fromJson(JSONObject jo) {
        return fromJson(jo, null);
    }

    /**
     * Reads a push JSON of the given push channel ({@code from}, e.g. "huawei", whose payload is a
     * JSON string). Null for null input.
     */
    public static PushData fromJson(JSONObject jo, String from) {
        if (jo == null) {
            return null;
        }
        JSONObject payload = null;
        if ("huawei".equals(from)) {
            String s = jo.optString("payload");
            if (!TextUtils.isEmpty(s)) {
                try {
                    payload = new JSONObject(s);
                } catch (JSONException ignored) {
                    // a broken payload leaves the top-level fields
                }
            }
        } else {
            payload = jo.optJSONObject("payload");
        }
        if (payload == null) {
            payload = jo;
        }
        PushData d = new PushData();
        d.rid = payload.optString("rid");
        d.rtype = payload.optString("rtype", jo.optString("rtype"));
        d.title = payload.optString("title", jo.optString("title"));
        d.desc = payload.optString("desc", jo.optString("desc", d.title));
        d.fromId = payload.optString("from_id");
        d.channelName = payload.optString("channel_name");
        d.img_url = payload.optString("img_url");
        d.commentId = payload.optString("comment_id");
        d.replyId = payload.optString("reply_id");
        d.extra = payload.optString("extra");
        d.content_position = payload.optString("content_position");
        d.template = payload.optInt("tpl", payload.optInt("template"));
        d.titleSn = payload.optInt("title_sn");
        d.hasSound = payload.optInt("sound", 1) != 0;
        d.pass_through = payload.optBoolean("pass_through", jo.optBoolean("pass_through"));
        d.meta = PushMeta.fromJson(jo, from);
        return d;
    }

    /** Reads the extras of a push Intent; null for a null Intent. */
    public static PushData fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        PushData d = fromBundle(intent.getExtras(), null);
        if (d == null) {
            d = new PushData();
        }
        d.meta = PushMeta.fromIntent(intent);
        return d;
    }

    /** Reads push extras ({@code from} names the push channel); null for a null Bundle. */
    public static PushData fromBundle(Bundle b, String from) {
        if (b == null) {
            return null;
        }
        PushData d = new PushData();
        d.rid = b.getString("rid");
        d.rtype = b.getString("rtype");
        d.title = b.getString("title");
        d.desc = b.getString("desc", d.title);
        d.fromId = b.getString("from_id");
        d.channelName = b.getString("channel_name");
        d.img_url = b.getString("img_url");
        d.commentId = b.getString("comment_id");
        d.replyId = b.getString("reply_id");
        d.extra = b.getString("extra");
        d.content_position = b.getString("content_position");
        d.template = parseInt(b.getString("tpl"), b.getInt("tpl"));
        d.titleSn = parseInt(b.getString("title_sn"), b.getInt("title_sn"));
        d.hasSound = parseInt(b.getString("sound"), 1) != 0;
        d.meta = PushMeta.fromBundle(b);
        return d;
    }

    /** Reads a push that came as a string map; {@code text} is the message text. */
    public static PushData fromExtra(Map<String, String> extra, String text) {
        if (extra == null) {
            return null;
        }
        PushData d = new PushData();
        d.rid = extra.get("rid");
        d.rtype = extra.get("rtype");
        d.title = extra.get("title");
        d.desc = TextUtils.isEmpty(text) ? extra.get("desc") : text;
        d.fromId = extra.get("from_id");
        d.channelName = extra.get("channel_name");
        d.img_url = extra.get("img_url");
        d.commentId = extra.get("comment_id");
        d.replyId = extra.get("reply_id");
        d.extra = extra.get("extra");
        d.content_position = extra.get("content_position");
        d.template = parseInt(extra.get("tpl"), 0);
        d.titleSn = parseInt(extra.get("title_sn"), 0);
        d.hasSound = parseInt(extra.get("sound"), 1) != 0;
        d.meta = PushMeta.fromExtra(extra);
        return d;
    }

    private static int parseInt(String s, int fallback) {
        if (TextUtils.isEmpty(s)) {
            return fallback;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
