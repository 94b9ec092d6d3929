package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio station card (ctype "fake_fm_card" and the FM channel lists): the station channel shown as a card.
 */
public class FMStationCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    /** The from id of the station's channel; its program list opens with it. */
    public String fromId;

    /** Null for null input. */
    public static FMStationCard fromJson(JSONObject jo) {
        return fromJSON(jo);
    }

    /** Null for null input. */
    public static FMStationCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        FMStationCard card = new FMStationCard();
        ContentCard.fromJSON(card, jo);
        if (card.title == null || card.title.isEmpty()) {
            card.title = jo.optString("name");
        }
        card.fromId = jo.optString("fromId");

        return card;
    }

    public String getFromId() {
        return fromId;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
