/*
 * Parses a large-headline card on top of ContentCard parsing. It adds header, content and
 * floating-icon image URLs plus a jump URL. fromJson returns null when the content image is
 * missing, and createFrom passes that null on.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class YoBigNewsCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String headerImgUrl;
    public String contentImgUrl;
    public String floatIconUrl;
    public String jumpUrl;

    @Nullable
    public static YoBigNewsCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        } else {
            YoBigNewsCard card = new YoBigNewsCard();
            // The base ContentCard parse runs first. title and source are assigned afterwards, so
            // the "title" and "source" values read here are the ones the card keeps.
            ContentCard.fromJSON(card, jsonObj);
            card.headerImgUrl = jsonObj.optString("headimg");
            card.contentImgUrl = jsonObj.optString("image");
            card.floatIconUrl = jsonObj.optString("floatIcon");
            card.title = jsonObj.optString("title");
            card.jumpUrl = jsonObj.optString("url");
            card.source = jsonObj.optString("source");

            // "image" is the only required key. Every other field may end up as "", because
            // optString returns "" for missing keys.
            if (TextUtils.isEmpty(card.contentImgUrl)) {
                return null;
            } else {
                return card;
            }
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        return fromJson(jsonObj);
    }
}
