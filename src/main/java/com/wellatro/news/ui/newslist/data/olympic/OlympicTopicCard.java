/*
 * Builds an Olympic topic card whose child cards come from the "items" array through the
 * ComplexListCard machinery. fromJSON always returns a card for non-null input. Whether it is
 * shown is decided later by canShowCard. The divider overrides keep both wide and narrow dividers
 * away from it.
 */
package com.wellatro.news.ui.newslist.data.olympic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class OlympicTopicCard extends ComplexListCard<Card> {

    public OlympicTopicCard() {

    }

    @Nullable
    public static OlympicTopicCard fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        OlympicTopicCard card = new OlympicTopicCard();
        // contentArray is set, and contentList reset, before parseContentCards runs.
        card.contentArray = jsonObj.optJSONArray("items");
        Card.fromJson(card, jsonObj);

        card.contentList = new ArrayList<>();
        card.parseContentCards();
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        return fromJSON(jsonObj);
    }

    @Override
    public boolean needWideDividerBetweenPreviousCard(Card previousCard) {
        return false;
    }

    @Override
    public boolean needNarrowDivider(Card card) {
        return false;
    }

    /**
     * Appends each card it is given to contentList, in call order, with no filtering.
     */
    @Override
    public void parseContentCard(Card card, int itemIndex) {
        contentList.add(card);
    }

    /**
     * The card is hidden when size() is not positive.
     */
    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

}
