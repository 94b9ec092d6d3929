/*
 * Builds a card from JSON by parsing the base fields and then copying "title" into clickHint. A
 * null input yields null, and createFrom delegates to fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class EditorHotTopicCard extends Card {
    public static final long serialVersionUID = 1L;

    public String clickHint = "";

    @Nullable
    public static EditorHotTopicCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        EditorHotTopicCard card = new EditorHotTopicCard();
        fromJson(card, json);
        card.clickHint = json.optString("title");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
