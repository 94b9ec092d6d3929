/*
 * Parses a wemedia account from a JSON object and compares accounts by value. Several fields come
 * from differently named keys ("image" to profile, "summary" to intro, "postcount" to postCount),
 * and the channel is built from the same whole object rather than a nested one. equals and
 * hashCode cover the same twelve fields, leaving out channelId, wemediaChannel and mPuppet, so
 * equal accounts hash alike.
 */
package com.wellatro.news.profile.data;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.WeMediaView;

public class WemediaUserInfo implements Serializable, WeMediaView {
    public static final long serialVersionUID = 1L;
    public static WemediaUserInfo EMPTY_WEMEDIA_INFO = new WemediaUserInfo();
    public long userId;
    public String name;
    public String intro;
    public String profile;
    public String channelId;
    public int sourceType;
    public int plusV;
    public int postCount;
    public String domain;
    public String authentication;
    public int changFengTag;
    public int accountClickCount;
    public int copyRightMark;
    public Channel wemediaChannel;
    public int mPuppet;

    public static WemediaUserInfo fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            // Null input returns the shared empty account, whose counters are 0 rather than the -1
            // defaults used when parsing.
            return EMPTY_WEMEDIA_INFO;
        }
        WemediaUserInfo wemediaUserInfo = new WemediaUserInfo();
        wemediaUserInfo.name = jsonObject.optString("name");
        wemediaUserInfo.profile = jsonObject.optString("image");
        wemediaUserInfo.channelId = jsonObject.optString("channel_id");
        wemediaUserInfo.intro = jsonObject.optString("summary");
        wemediaUserInfo.domain = jsonObject.optString("media_domain");
        wemediaUserInfo.sourceType = jsonObject.optInt("source_type");
        wemediaUserInfo.plusV = jsonObject.optInt("plus_v");
        // -1 marks an absent "postcount" so hasPublishCount can tell it from a real 0: a missing
        // key gives -1 and false, while "postcount":0 gives true.
        wemediaUserInfo.postCount = jsonObject.optInt("postcount", -1);
        wemediaUserInfo.authentication = jsonObject.optString("authentication");
        wemediaUserInfo.copyRightMark = jsonObject.optInt("copy_right_mark");
        wemediaUserInfo.userId = jsonObject.optLong("userid");
        wemediaUserInfo.wemediaChannel = Channel.fromJSON(jsonObject);
        wemediaUserInfo.changFengTag = jsonObject.optInt("is_changfeng");
        // Same -1 convention for "account_click", read by hasReadCount.
        wemediaUserInfo.accountClickCount = jsonObject.optInt("account_click", -1);
        wemediaUserInfo.mPuppet = jsonObject.optInt("is_puppet");
        return wemediaUserInfo;
    }

    public int getAccountClickCount() {
        return accountClickCount;
    }

    @Override
    public Channel getWeMediaChannel() {
        return wemediaChannel;
    }

    public boolean hasChangFengTag() {
        // Any positive value counts, so is_changfeng 2 also returns true; 0 or a negative value
        // returns false.
        return changFengTag > 0;
    }

    public boolean hasPublishCount() {
        return postCount >= 0;
    }

    public boolean hasReadCount() {
        return accountClickCount >= 0;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; adding a field to one needs the same change in the other
        // to keep equal objects hashing alike.
        return Objects.hash(userId, name, profile, intro, sourceType, plusV, postCount, domain,
                authentication, changFengTag, accountClickCount, copyRightMark);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WemediaUserInfo)) {
            return false;
        }
        WemediaUserInfo w = (WemediaUserInfo) o;
        if (userId != w.userId) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so the empty account equals a freshly
        // constructed one.
        if (!TextUtils.equals(name, w.name)) {
            return false;
        }
        if (!TextUtils.equals(profile, w.profile)) {
            return false;
        }
        if (!TextUtils.equals(intro, w.intro)) {
            return false;
        }
        if (sourceType != w.sourceType) {
            return false;
        }
        if (plusV != w.plusV) {
            return false;
        }
        if (postCount != w.postCount) {
            return false;
        }
        if (!TextUtils.equals(domain, w.domain)) {
            return false;
        }
        if (!TextUtils.equals(authentication, w.authentication)) {
            return false;
        }
        if (changFengTag != w.changFengTag) {
            return false;
        }
        if (accountClickCount != w.accountClickCount) {
            return false;
        }
        if (copyRightMark != w.copyRightMark) {
            return false;
        }
        return true;
    }
}
