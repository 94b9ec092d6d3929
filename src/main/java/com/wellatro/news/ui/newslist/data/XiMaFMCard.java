/*
 * Builds a list card from the "documents" array, keeping up to ten album children; canShowCard
 * then requires at least four.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class XiMaFMCard extends ComplexListCard<XiMaFMAlbumCard> {

    public static final int MAX_COUNT = 10;

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        if (object == null) {
            return null;
        }

        XiMaFMCard card = new XiMaFMCard();
        ComplexListCard.fromJSON(card, object);
        // A fresh list is set before parsing because parseContentCard ignores children while
        // contentList is null.
        card.contentList = new ArrayList<XiMaFMAlbumCard>();
        card.contentArray = object.optJSONArray("documents");

        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() >= 4;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        if (contentList == null) {
            return;
        }
        // Stops adding at MAX_COUNT: with 12 albums, only the first 10 are kept.
        if (contentList.size() == MAX_COUNT) {
            return;
        }

        // Children of any other type are dropped silently.
        if (card instanceof XiMaFMAlbumCard) {
            contentList.add((XiMaFMAlbumCard) card);
        }
    }

    // 容器卡，始终视为不相等
    @Override
    public boolean equals(Object object) {
        return false;
    }
}
