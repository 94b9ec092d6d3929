/*
 * Builds a banner card holding only image, docid and title from a JSON object; createFrom forwards
 * to the static fromJSON, which returns null for a null object.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * 广播语音直播
 */

public class RadioStationBannerCard extends Card  {
    @Nullable
    public static RadioStationBannerCard fromJSON(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        RadioStationBannerCard card = new RadioStationBannerCard();
        // Keys that are missing give empty strings rather than null.
        card.image = obj.optString("image");//直播banner图片
        card.docid = obj.optString("docid");//docid
        card.title = obj.optString("title");//直播标题

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        return fromJSON(content);
    }
}
