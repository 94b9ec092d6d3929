/*
 * Builds a follow card from feed JSON using only the base Card field parser and adds no fields of
 * its own; createFrom routes the base factory hook to fromJSON, which returns null only for null
 * input.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class WeMediaFollowCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    @Nullable
    public static WeMediaFollowCard fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        WeMediaFollowCard card = new WeMediaFollowCard();
        Card.fromJson(card, jsonObj);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
