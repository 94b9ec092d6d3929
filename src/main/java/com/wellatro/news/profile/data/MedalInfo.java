package com.wellatro.news.profile.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A medal of a user's profile: its title, icon, summary and when it was obtained, and in the
 * user's "medal_info" summary how many medals the user holds (count). fromJSON returns EMPTY_MEDAL_INFO for a null object.
 */
public class MedalInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    public static final MedalInfo EMPTY_MEDAL_INFO = new MedalInfo();

    public String title;
    public String iconUrl;
    public String summary;
    public String createTime;
    public int count;

    public static MedalInfo fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return EMPTY_MEDAL_INFO;
        }
        MedalInfo medalInfo = new MedalInfo();
        medalInfo.title = jsonObject.optString("title");
        medalInfo.iconUrl = jsonObject.optString("icon");
        medalInfo.summary = jsonObject.optString("summary");
        medalInfo.createTime = jsonObject.optString("create_time");
        medalInfo.count = jsonObject.optInt("count");
        return medalInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCount() {
        return count;
    }
}
