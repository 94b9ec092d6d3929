/*
 * Builds a talk entry from a JSON object with the static fromJson and compares entries by talk id
 * plus their name, summary and image text; contentNum and contentFlag are left out of equals.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class TalkInfo implements Serializable {
    public String image;
    public String name;
    public String summary;
    public int talkId;
    public int contentNum;
    public int contentFlag;

    public static TalkInfo fromJson(JSONObject jsonTalkInfo) {
        if (jsonTalkInfo == null) {
            return null;
        }
        TalkInfo talkInfo = new TalkInfo();

        // falls back to "id" when "talk_id" is missing
        int id = jsonTalkInfo.optInt("talk_id");
        // optInt gives 0 both for a missing key and for an explicit zero, so {"talk_id":0,"id":12}
        // also yields talkId 12.
        talkInfo.talkId = id == 0 ? jsonTalkInfo.optInt("id") : id;

        talkInfo.name = jsonTalkInfo.optString("name");
        talkInfo.summary = jsonTalkInfo.optString("summary");
        talkInfo.image = jsonTalkInfo.optString("image");
        talkInfo.contentNum = jsonTalkInfo.optInt("content_num", 0);
        // contentFlag is read from the "country_flag" key; missing numeric keys leave 0.
        talkInfo.contentFlag = jsonTalkInfo.optInt("country_flag", 0);
        return talkInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TalkInfo)) {
            return false;
        }
        TalkInfo other = (TalkInfo) obj;
        return this.talkId == other.talkId &&
                TextUtils.equals(this.name, other.name) &&
                TextUtils.equals(this.summary, other.summary) &&
                TextUtils.equals(this.image, other.image);
    }
}
