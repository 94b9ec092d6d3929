/*
 * Like on user content: after the base fields it reads title, content and docid. It keeps the
 * first non-empty image URL and marks video when ctype equals video_live.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteContentMessage extends BaseMessage {

    public static final long serialVersionUID = 1781905571651410676L;
    public String title;
    public String content;
    public String docid;
    public boolean isVideo;
    public String imageUrl;

    @Override
    public void parseFromJson(JSONObject object) {
        // A null object leaves every field unset and keeps the base parser from dereferencing it.
        if (object == null) {
            return;
        }
        super.parseFromJson(object);
        title = object.optString("title");
        content = object.optString("content");
        docid = object.optString("docid");

        // The loop stops at the first non-empty URL, so for ["", "b.jpg"] imageUrl is b.jpg. An
        // absent or all-empty array leaves it null.
        JSONArray imageUrls = object.optJSONArray("image_urls");
        if(imageUrls != null){
            final int size = imageUrls.length();
            for (int i = 0; i < size; i++) {
                String imageUrl = imageUrls.optString(i);
                if(!TextUtils.isEmpty(imageUrl)){
                    this.imageUrl = imageUrl;
                    break;
                }
            }
        }

        final String ctype = object.optString("ctype");
        isVideo = "video_live".equals(ctype);
    }

    @Override
    public int getMessageType() {
        return FAVOURITE_CONTENT;
    }
}
