/*
 * A card that carries a text description. fromJSON returns null for null input; otherwise it fills
 * the base Card fields first and then description, which is "" when the key is absent.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class LastRefreshPosCard extends Card {

    public static final long serialVersionUID = 1L;

    public String description;
    public int pos;

    @Nullable
    public static LastRefreshPosCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        LastRefreshPosCard card = new LastRefreshPosCard();
        Card.fromJson(card, json);
        card.description = json.optString("description");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    public String getDescription() {
        return description;
    }
}
