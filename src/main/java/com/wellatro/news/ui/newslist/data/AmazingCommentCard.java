/*
 * Builds a feed card that pairs one highlighted comment with the news item it belongs to. fromJson
 * reads the news from "doc_info" and the comment fields, including an optional image list, from
 * "amazing_comment". The result is null when there is no JSON or no comment object. imageToList
 * flattens the parsed images into their URL strings for display code that needs plain strings.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmazingCommentCard extends ContentCard {
    public static final long serialVersionUID = -5166306742152081760L;
    public String amazing_comment_id;
    public String amazing_comment_content;
    public List<ImageInfo> image_urls;
    public String amazing_comment_userid;
    public String amazing_comment_nickname;
    public String amazing_comment_profile;
    public ContentCard mNewsCard;

    /**
     * Static parser shared by createFrom. It returns null for null input or a missing
     * "amazing_comment" object, and otherwise a card whose string fields are whatever optString
     * yields for absent keys.
     */
    @Nullable
    public static AmazingCommentCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AmazingCommentCard card = new AmazingCommentCard();
        // The news part is parsed before the comment check, so the News work is discarded when the
        // comment object turns out to be missing.
        card.mNewsCard = News.fromJSON(json.optJSONObject("doc_info"));
        JSONObject comment;
        if ((comment = json.optJSONObject("amazing_comment")) == null) {
            return null;
        }

        card.amazing_comment_id = comment.optString("comment_id");
        card.amazing_comment_content = comment.optString("comment");
        card.amazing_comment_userid = comment.optString("userid");
        card.amazing_comment_nickname = comment.optString("nickname");
        card.amazing_comment_profile = comment.optString("profile");

        JSONArray jsonArray = comment.optJSONArray("image_urls");
        // A missing or empty "image_urls" array leaves image_urls null rather than empty, which is
        // what makes imageToList return null.
        if (null != jsonArray && jsonArray.length() > 0) {
            card.image_urls = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry is parsed on its own, so one entry that cannot be read as an object
                // is logged and skipped while the rest are still added.
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (null != object) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.h = object.optInt("h");
                        imageInfo.w = object.optInt("w");
                        imageInfo.format = object.optString("format");
                        imageInfo.url = object.optString("url");
                        card.image_urls.add(imageInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /**
     * Keeps the order of image_urls. For example, two images give a two-element list of their url
     * fields, which may be empty strings.
     */
    @Nullable
    public List<String> imageToList() {
        if (null != image_urls) {
            List<String> urls = new ArrayList<>();
            for (ImageInfo info : image_urls) {
                urls.add(info.url);
            }
            return urls;
        }
        return null;
    }

    /**
     * Size, format and address of one comment image; h and w are 0 when the JSON lacks them.
     */
    public static class ImageInfo implements Serializable {
        public static final long serialVersionUID = 8379105629542094621L;
        public int h;
        public int w;
        public String format;
        public String url;
    }

}
