/*
 * Builds a list card from the "documents" array, keeping at most six album children; canShowCard
 * requires exactly six, so five albums hide the card.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class XiMaFMHotBoutiqueAudiosCard extends ComplexListCard<XiMaFMAlbumCard> {
    public static final int MAX_COUNT = 6;

    @Override
    public boolean canShowCard() {
        return size() == MAX_COUNT;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        if (contentList == null) {
            return;
        }
        // Albums past the sixth are ignored, so a feed of eight still holds six.
        if (contentList.size() == MAX_COUNT) {
            return;
        }

        // Non-album children are dropped and do not count toward the cap.
        if (card instanceof XiMaFMAlbumCard) {
            contentList.add((XiMaFMAlbumCard) card);
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        if (object == null) {
            return null;
        }

        XiMaFMHotBoutiqueAudiosCard card = new XiMaFMHotBoutiqueAudiosCard();
        ComplexListCard.fromJSON(card, object);
        // contentList is created before parseContentCards because parseContentCard returns early
        // while it is null.
        card.contentList = new ArrayList<XiMaFMAlbumCard>();
        card.contentArray = object.optJSONArray("documents");

        card.parseContentCards();
        return card;
    }
}
