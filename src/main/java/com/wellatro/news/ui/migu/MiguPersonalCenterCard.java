package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * The "tv_personal_center" card of the Migu TV list: entries to the user's Migu favourites and
 * history (MiguTVPersonalCenterViewHolder). Only the common card fields are read.
 */
public class MiguPersonalCenterCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        MiguPersonalCenterCard card = new MiguPersonalCenterCard();
        Card.fromJson(card, jsonObject);
        return card;
    }
}
