/*
 * Search-entry card with no data of its own. createFrom copies only the base fields through
 * Card.fromJson and returns the new card, never null.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class XiMaFMSearchCard extends Card {
    public static final long serialVersionUID = 3584542505493748010L;

    public XiMaFMSearchCard() {

    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        XiMaFMSearchCard card = new XiMaFMSearchCard();
        Card.fromJson(card, jsonObj);
        return card;
    }
}
