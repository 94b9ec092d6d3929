/*
 * Holds a profile owner's normal and wemedia account data plus follow counts and a medal, parsed
 * from one JSON object. The display getters choose the wemedia or normal fields depending on
 * whether type is "wemedia", so callers read one name, avatar and intro without checking the
 * account kind.
 */
package com.wellatro.news.profile.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.ObjectUtils;

public class ProfileUserItem implements Serializable {
    public static final long serialVersionUID = 1L;
    public static ProfileUserItem EMPTY_USER_ITEM = new ProfileUserItem();
    /**
     * Starts at the shared empty instances so the getters have an object to read even on an item
     * not built by fromJSON.
     */
    public NormalUserInfo normalUserInfo = NormalUserInfo.EMPTY_NORMAL_USER;
    public WemediaUserInfo wemediaUserInfo = WemediaUserInfo.EMPTY_WEMEDIA_INFO;
    public MedalInfo medalInfo = MedalInfo.EMPTY_MEDAL_INFO;
    public String type;
    public boolean isSelf;
    public int followingCount;
    public int followerCount;
    public String licenseUrl = "";

    public static ProfileUserItem fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return EMPTY_USER_ITEM;
        }
        ProfileUserItem user = new ProfileUserItem();
        // A missing "user_info" or "wemedia_info" yields the respective shared empty instance, so
        // neither field ends up null.
        user.normalUserInfo = NormalUserInfo.fromJSON(jsonObject.optJSONObject("user_info"));
        user.wemediaUserInfo = WemediaUserInfo.fromJSON(jsonObject.optJSONObject("wemedia_info"));
        user.isSelf = jsonObject.optBoolean("self");
        user.type = jsonObject.optString("type");
        user.licenseUrl = jsonObject.optString("license_url");
        // Absent counts default to 0.
        user.followingCount = jsonObject.optInt("following_count", 0);
        user.followerCount = jsonObject.optInt("follower_count", 0);
        user.setMedalInfo(MedalInfo.fromJSON(jsonObject.optJSONObject("medal_info")));
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProfileUserItem)) {
            return false;
        }
        ProfileUserItem u = (ProfileUserItem) o;
        if (!ObjectUtils.equal(normalUserInfo, u.normalUserInfo)) {
            // sub equals must be overvide
            return false;
        }
        if (!ObjectUtils.equal(wemediaUserInfo, u.wemediaUserInfo)) {
            return false;
        }
        if (!TextUtils.equals(type, u.type)) {
            return false;
        }
        if (isSelf != u.isSelf) {
            return false;
        }
        if (followingCount != u.followingCount) {
            return false;
        }

        if (followerCount != u.followerCount) {
            return false;
        }
        return true;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getIntro() {
        return isWemediaUser() ? wemediaUserInfo.intro : normalUserInfo.intro;
    }

    public MedalInfo getMedalInfo() {
        return medalInfo;
    }

    public String getNickName() {
        return isWemediaUser() ? wemediaUserInfo.name : normalUserInfo.name;
    }

    public String getProfile() {
        return isWemediaUser() ? wemediaUserInfo.profile : normalUserInfo.profile;
    }

    /**
     * Always read from the normal info, even for a wemedia user.
     */
    public String getUtk() {
        return normalUserInfo.utk;
    }

    /**
     * Exact, case-sensitive match; a null or empty type counts as a normal user.
     */
    public boolean isWemediaUser() {
        return TextUtils.equals(type, "wemedia");
    }

    public void setMedalInfo(MedalInfo medalInfo) {
        this.medalInfo = medalInfo;
    }
}
