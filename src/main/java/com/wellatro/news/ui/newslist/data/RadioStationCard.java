/*
 * Builds a card holding only a title from a JSON object; fromJSON returns null for a null object
 * and sets an empty title when the key is missing, and createFrom forwards to it.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * 每天语音直播
 */
public class RadioStationCard extends Card {
    @Nullable
    public static RadioStationCard fromJSON(JSONObject obj){
        if (obj == null){
            return null;
        }
        RadioStationCard card = new RadioStationCard();
        card.title = obj.optString("title");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        return fromJSON(content);
    }
}
