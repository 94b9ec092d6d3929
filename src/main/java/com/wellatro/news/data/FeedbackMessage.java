package com.wellatro.news.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One message of the feedback conversation (the user's or the service's): its id, type, date,
 * text or image, and the writer. Read with Gson from the feedback APIs, or from JSON, and kept in
 * the feedback table.
 */
public class FeedbackMessage implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("msgid")
    public String mMessageId;
    @SerializedName("type")
    public int mType;
    @SerializedName("date")
    public String mDate;
    @SerializedName("image")
    public String mImage;
    @SerializedName("text")
    public String mText;
    @SerializedName("nickname")
    public String mNickname;
    @SerializedName("profile")
    public String mProfile;
    @SerializedName("userid")
    public String mUserId;

    /** Null for null input. */
    public static FeedbackMessage parseFromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        FeedbackMessage m = new FeedbackMessage();
        m.mMessageId = jo.optString("msgid");
        m.mType = jo.optInt("type");
        m.mDate = jo.optString("date");
        m.mImage = jo.optString("image");
        m.mText = jo.optString("text");
        m.mNickname = jo.optString("nickname");
        m.mProfile = jo.optString("profile");
        m.mUserId = jo.optString("userid");
        return m;
    }
}
