package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A picture carousel card: a list of child cards, each shown as one page with its image.
 */
public class GalleryCard extends ComplexListCard<Card> {
    public static final long serialVersionUID = 1L;

    /** Null for null input and for a gallery without pages. */
    public static GalleryCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        GalleryCard card = new GalleryCard();
        fill(card, jo);
        return card.size() > 0 ? card : null;
    }

    /** Fills the card fields and the pages ("documents") of {@code card}. */
    public static void fill(ComplexListCard<Card> card, JSONObject jo) {
        ComplexListCard.fromJSON(card, jo);
        card.contentList = new ArrayList<>();
        card.contentArray = jo.optJSONArray("documents");
        card.parseContentCards();
    }

    /** The page at {@code index}, or null outside the list. */
    public Card getSubImageCard(int index) {
        return index >= 0 && index < size() ? contentList.get(index) : null;
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
