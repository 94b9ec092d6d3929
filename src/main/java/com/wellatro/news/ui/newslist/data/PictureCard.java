package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture card (ctype "picture", joke pictures of dtype 6): one picture and its size.
 */
public class PictureCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public int width;
    public int height;

    /** Null for null input. */
    public static PictureCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        PictureCard card = new PictureCard();
        ContentCard.fromJSON(card, jo);
        card.width = jo.optInt("width", jo.optInt("w"));
        card.height = jo.optInt("height", jo.optInt("h"));
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }

    @Override
    public PageType getPageType() {
        return PageType.Beauty;
    }
}
