package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A trip card (ctype "itinerary"): a place the user travels to, with its name and location.
 */
public class ItineraryCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String name;
    public String location;

    /** Null for null input. */
    public static ItineraryCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ItineraryCard card = new ItineraryCard();
        ContentCard.fromJSON(card, jo);
        card.name = jo.optString("name");
        card.location = jo.optString("location");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
