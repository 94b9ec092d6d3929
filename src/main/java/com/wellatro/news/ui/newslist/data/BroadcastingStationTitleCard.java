/*
 * Card with no fields of its own: fromJson, which createFrom delegates to, only fills the base
 * Card fields through Card.fromJson and never returns null.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class BroadcastingStationTitleCard extends Card {

    @SuppressWarnings("compatibility:8913080662564685432")
    public static final long serialVersionUID = 1L;

    public static BroadcastingStationTitleCard fromJson(final JSONObject json) {
        final BroadcastingStationTitleCard o = new BroadcastingStationTitleCard();
        Card.fromJson(o, json);
        return o;
    }

    @Override
    public Card createFrom(@NonNull final JSONObject cardData) {
        return fromJson(cardData);
    }
}
