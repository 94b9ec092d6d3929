package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A news talk card (ctype "news_talk"): a discussion topic shown as a document card.
 */
public class NewsTalkCard extends ContentCard {
    public static final long serialVersionUID = 1L;



    /** Null for null input. */
    public static NewsTalkCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        NewsTalkCard card = new NewsTalkCard();
        ContentCard.fromJSON(card, jo);

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
