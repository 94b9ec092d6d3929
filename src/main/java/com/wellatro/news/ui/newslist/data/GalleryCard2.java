package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONObject;

/**
 * The second style of picture carousel card (looping pager): a list of child cards shown one per
 * page.
 */
public class GalleryCard2 extends ComplexListCard<Card> {
    public static final long serialVersionUID = 1L;

    /** Null for null input and for a gallery without pages. */
    public static GalleryCard2 fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        GalleryCard2 card = new GalleryCard2();
        GalleryCard.fill(card, jo);
        return card.size() > 0 ? card : null;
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
