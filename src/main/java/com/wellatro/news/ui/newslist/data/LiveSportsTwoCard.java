/*
 * Groups live sports matches read from the "matches" JSON array. fromJSON fills the common
 * list-card fields and then calls parseContentCards. That method turns each array element into a
 * LiveSportsItem and keeps only those that parse, linking each back to this card as its parent.
 * canShowCard passes only when exactly two items remain, so three valid matches give a card that
 * is not shown.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Card that holds two sports matches, each a {@link LiveSportsItem}.
 */
public class LiveSportsTwoCard extends ComplexListCard<LiveSportsItem> {

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public boolean canShowCard() {
        return this.size() == 2;
    }

    public static final long serialVersionUID = 1L;
    public String channelName =  "";

    @Nullable
    public static LiveSportsTwoCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        LiveSportsTwoCard twoCard = new LiveSportsTwoCard();
        ComplexListCard.fromJSON(twoCard, json);

        // read sub card list, e.g. sub cards
        twoCard.contentList = new ArrayList<>();
        twoCard.contentArray = json.optJSONArray("matches");
        twoCard.parseContentCards();

        return twoCard;
    }

    @Override
    public void parseContentCard(Card card, int i) {
    }

    @Override
    public void parseContentCards() {
        // A missing or non-array "matches" value leaves the list empty, and the card then cannot
        // be shown.
        if (contentArray == null) {
            return;
        }

        JSONObject itemJson;
        for (int i = 0; i < contentArray.length(); ++i) {
            itemJson = contentArray.optJSONObject(i);
            if (itemJson == null) {
                continue;
            }

            // Non-object elements and items that LiveSportsItem.fromJSON rejects are dropped
            // silently, and the surviving items keep their array order.
            Card card = LiveSportsItem.fromJSON(itemJson);
            if (card != null) {
                card.parentCard = this;
                ((ArrayList) contentList).add(card);
            }
        }
    }
}
