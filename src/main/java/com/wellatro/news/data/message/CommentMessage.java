/*
 * Comment message: after the base fields it reads the comment ids, text and title. It keeps the
 * first non-empty image URL and flags video only when ctype is exactly video_live.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentMessage extends BaseMessage {

    public static final long serialVersionUID = 4790260340385621473L;
    public String commentId;
    public String comment;
    public String title;
    public String docid;
    public String imageUrl;
    public boolean isVideo;
    public int plusV;

    @Override
    public void parseFromJson(JSONObject object) {
        // Returning here on null leaves every field unset and keeps the base parser from
        // dereferencing a null object.
        if (object == null) {
            return;
        }
        super.parseFromJson(object);
        commentId = object.optString("comment_id");
        comment = object.optString("comment");
        title = object.optString("title");
        docid = object.optString("docid");
        plusV = object.optInt("plus_v", 0);

        // Only the first non-empty entry is kept: for ["", "a.jpg", "b.jpg"] imageUrl becomes
        // a.jpg. An absent or all-empty array leaves it null.
        JSONArray imageUrls = object.optJSONArray("image_urls");
        if (imageUrls != null) {
            final int size = imageUrls.length();

            for (int i = 0; i < size; ++i) {
                String imageUrl = imageUrls.optString(i);

                if (!TextUtils.isEmpty(imageUrl)) {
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
        return COMMENT;
    }
}
