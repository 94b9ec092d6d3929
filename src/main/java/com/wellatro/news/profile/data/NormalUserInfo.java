/*
 * Maps a user JSON object onto plain fields and compares two users field by field. fromJSON
 * renames several keys ("nickname" to name, "userid" to userId, "deleted" to isDeleted, "usertype"
 * to type), and equals checks all seven fields.
 */
package com.wellatro.news.profile.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class NormalUserInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    public static NormalUserInfo EMPTY_NORMAL_USER = new NormalUserInfo();
    public String name;
    public String profile;
    public long userId;
    public String utk;
    public boolean isDeleted;
    public String intro;
    public String type;

    public static NormalUserInfo fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            // The shared empty user keeps every field at its Java default, so its strings are
            // null, unlike parsed users.
            return EMPTY_NORMAL_USER;
        }
        NormalUserInfo normalUserInfo = new NormalUserInfo();
        // optString yields "" for a missing key, so string fields on a parsed user are empty
        // rather than null.
        normalUserInfo.name = jsonObject.optString("nickname");
        normalUserInfo.profile = jsonObject.optString("profile");
        normalUserInfo.userId = jsonObject.optLong("userid");
        normalUserInfo.utk = jsonObject.optString("utk");
        normalUserInfo.isDeleted = jsonObject.optBoolean("deleted");
        normalUserInfo.intro = jsonObject.optString("intro");
        normalUserInfo.type = jsonObject.optString("usertype");
        return normalUserInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NormalUserInfo)) {
            return false;
        }
        NormalUserInfo u = (NormalUserInfo) o;
        if (userId != u.userId) {
            return false;
        }
        // TextUtils.equals counts two nulls as equal, so the empty user equals any other instance
        // left with all default fields.
        if (!TextUtils.equals(name, u.name)) {
            return false;
        }
        if (!TextUtils.equals(profile, u.profile)) {
            return false;
        }
        if (!TextUtils.equals(intro, u.intro)) {
            return false;
        }
        if (isDeleted != u.isDeleted) {
            return false;
        }
        if (!TextUtils.equals(utk, u.utk)) {
            return false;
        }
        return TextUtils.equals(type, u.type);
    }
}
