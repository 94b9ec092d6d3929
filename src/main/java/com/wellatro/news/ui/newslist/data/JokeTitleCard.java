/*
 * Marks the title row of the joke section; createFrom and fromJson build it from base Card fields
 * only, and it has no fields of its own.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A card for joke card title in Joke Card forumn
 */
public class JokeTitleCard extends Card {

    public static final long serialVersionUID = 1l;

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public static JokeTitleCard fromJson(JSONObject json) {
        JokeTitleCard card = new JokeTitleCard();
        Card.fromJson(card, json);
        return card;
    }
}
