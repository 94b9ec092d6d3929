package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A live text-and-picture report card (ctype "zhibo_text"): a document that is updated live.
 */
public class ImageTextLiveCard extends ContentCard {
    public static final long serialVersionUID = 1L;



    /** Null for null input. */
    public static ImageTextLiveCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ImageTextLiveCard card = new ImageTextLiveCard();
        ContentCard.fromJSON(card, jo);

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
