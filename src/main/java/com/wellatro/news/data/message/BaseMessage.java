/*
 * Abstract base for user message records read from JSON. parseFromJson fills the shared identity,
 * author and date fields, and each subclass calls it first before reading its own keys.
 * getMessageType reports a code from the constants below, chosen by the subclass and not by the
 * parsed type field.
 */
package com.wellatro.news.data.message;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base message include fans message and notify message.
 */
public abstract class BaseMessage implements Serializable {
    public static final long serialVersionUID = 1;

    /**
     * Codes that subclasses return from getMessageType; the NESTED_ values belong to the grouped
     * messages that hold lists of single messages.
     */
    public static final int NOTIFICATION = 0;
    public static final int REPLY_COMMENT = 1;
    public static final int FAVORITE_COMMENT = 2;
    public static final int COMMENT = 7;
    public static final int FAVORITE_COMMENT_TOPIC = 8;
    public static final int REPLY_COMMENT_TOPIC = 9;
    public static final int VIOLATION_WARNING = 10;
    public static final int FAVOURITE_CONTENT = 11;
    public static final int FANS = 13;
    public static final int SHARE_NOTICE = 21;

    public static final int NESTED_FAVORITE = 80;
    public static final int NESTED_FANS = 90;
    public static final int NESTED_FAVORITE_UGC = 110;


    public String id;

    public String userId;

    public String nickName;

    public String profile;

    public String date;

    public String utk;

    public int type;

    /**
     * Every read uses optString or optInt, so a missing key gives an empty string or 0 rather than
     * an exception.
     */
    public void parseFromJson(JSONObject object) {
        id = object.optString("msgid");
        userId = object.optString("userid");
        nickName = object.optString("nickname");
        profile = object.optString("profile");
        date = object.optString("date");
        utk = object.optString("utk");
        type = object.optInt("type");
    }

    public abstract int getMessageType();

}
