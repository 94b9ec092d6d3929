/*
 * Builds a post card from JSON. Base Card fields are parsed first, then id, date, url and log_meta
 * are overwritten from this feed's own keys ("docid", "date", "url", "meta"). The first entry of
 * "images" is the author's profile image and the rest are content images.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeiboCard extends Card {
    public static final long serialVersionUID = 1L;

    public String userName;
    public String content;
    public String profileImage;
    public List<String> imageUrls = new ArrayList<>();

    @Nullable
    public static WeiboCard fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        WeiboCard card = new WeiboCard();
        // Runs before the assignments below, so those keys win over whatever the base parser set.
        Card.fromJson(card, obj);

        card.id = obj.optString("docid");
        card.userName = obj.optString("name");
        card.content = obj.optString("text");
        card.date = obj.optString("date");
        card.url = obj.optString("url");
        card.log_meta = obj.optString("meta");

        JSONArray images = obj.optJSONArray("images");
        if (images != null) {
            if (images.length() > 0) {
                card.profileImage = images.optString(0);
            }

            // Starts at 1 because index 0 is the profile image; empty entries are dropped, so
            // ["p", "", "a"] gives profileImage "p" and imageUrls ["a"].
            for (int i = 1; i < images.length(); ++i) {
                String url = images.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    card.imageUrls.add(url);
                }
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
