/*
 * Share notice: after the base fields it reads content, action and action parameter. It keeps the
 * first non-empty image URL and flags video when action is exactly video.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareNoticeMessage extends BaseMessage {

    public String mContent;
    public String mAction;
    public String mActionParam;
    public String mImageUrl;
    public boolean mIsVideo;

    @Override
    public void parseFromJson(JSONObject object) {
        // Requires a non-null object: the base parser dereferences it with no guard.
        super.parseFromJson(object);

        mContent = object.optString("content");
        mAction = object.optString("action");
        mIsVideo = TextUtils.equals(mAction, "video");

        // An absent or all-empty image_urls array leaves mImageUrl null; otherwise the first
        // non-empty entry wins.
        JSONArray imageUrls = object.optJSONArray("image_urls");
        if (imageUrls != null) {
            final int size = imageUrls.length();
            for (int i = 0; i < size; i++) {
                String imageUrl = imageUrls.optString(i);
                if (!TextUtils.isEmpty(imageUrl)) {
                    mImageUrl = imageUrl;
                    break;
                }
            }
        }

        mActionParam = object.optString("actionParam");
    }

    @Override
    public int getMessageType() {
        return SHARE_NOTICE;
    }
}
