/*
 * Wraps a wemedia navigation entry as a card carrying only the common fields that Card.fromJson
 * reads; fromJson returns null for a null object, and createFrom routes the generic factory to it.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * 精选wemedia导航卡片
 */
public class WeMediaNavigationCard extends ContentCard {

    public static final long serialVersionUID = 1L;

    @Nullable
    public static WeMediaNavigationCard fromJson(JSONObject oj) {
        if (null == oj) {
            return null;
        }
        WeMediaNavigationCard card = new WeMediaNavigationCard();
        Card.fromJson(card, oj);
        return card;
    }

    @NonNull
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
