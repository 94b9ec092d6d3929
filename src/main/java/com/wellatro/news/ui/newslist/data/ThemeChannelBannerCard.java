/*
 * Builds a banner card that carries only the base card fields parsed from JSON; fromJson returns
 * null only for a null object, and createFrom routes generic creation to it.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ThemeChannelBannerCard extends Card {

    public static final long serialVersionUID = -2955378329514186312L;

    @Nullable
    public static ThemeChannelBannerCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ThemeChannelBannerCard card = new ThemeChannelBannerCard();
        Card.fromJson(card, json);

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

}
