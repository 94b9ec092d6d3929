package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A paid answer card (ctype "fenda"): a question and the expert who answers it.
 */
public class FendaCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String author;
    public String authorTitle;
    /** Length of the recorded answer in seconds (the card shows it as minutes and seconds). */
    public int duration;

    /** Null for null input. */
    public static FendaCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        FendaCard card = new FendaCard();
        ContentCard.fromJSON(card, jo);
        card.author = jo.optString("author");
        card.authorTitle = jo.optString("author_title");
        card.duration = jo.optInt("duration");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
