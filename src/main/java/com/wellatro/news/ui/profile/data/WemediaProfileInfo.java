/*
 * Profile for a wemedia author: name, avatar and V-plus level come from a Channel parsed out of
 * wemedia_info rather than from the inherited fields. Follow state is never reported or required.
 */
package com.wellatro.news.ui.profile.data;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

import unnamed.ReviewState;

public class WemediaProfileInfo extends ProfileInfo {
    public Channel mWemediaInfo;

    public WemediaProfileInfo() {
        super(false);
    }

    public static WemediaProfileInfo fromJSON(JSONObject jsonObject) {
        WemediaProfileInfo info = new WemediaProfileInfo();
        // wemedia_info must be present and parse to a channel, since the category assignment
        // dereferences both.
        JSONObject wemediaInfo = jsonObject.optJSONObject("wemedia_info");
        info.mWemediaInfo = Channel.fromJSON(wemediaInfo);
        info.mWemediaInfo.category = wemediaInfo.optString("media_domain");
        info.scope = jsonObject.optString("profile_scope");
        info.state = jsonObject.optInt("state", ReviewState.defaultState());
        return info;
    }

    @Override
    public boolean hasFollowed() {
        return false;
    }

    @Override
    public int getVPlus() {
        // Each channel-backed getter falls back to 0 or an empty string when there is no channel.
        return this.mWemediaInfo == null ? 0 : this.mWemediaInfo.wemediaVPlus;
    }

    @Override
    public String getName() {
        return this.mWemediaInfo == null ? "" : this.mWemediaInfo.name;
    }

    @Override
    public String getProfile() {
        return this.mWemediaInfo == null ? "" : this.mWemediaInfo.image;
    }

    @Override
    public boolean requireFollowState() {
        return false;
    }

    @Override
    public boolean isWemedia() {
        return true;
    }
}
