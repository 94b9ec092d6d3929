/*
 * Builds a list card of MiGuMovieCard items. fromJson fills the inherited fields, resets
 * contentList and takes the documents array; parseContentCards then turns each object into a child
 * card linked back to this list. The card shows only when it holds at least one item.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

public class MiguMovieListCard extends ComplexListCard<MiGuMovieCard> {
    @Nullable
    public static MiguMovieListCard fromJson(JSONObject jsonObject) {
        if (null == jsonObject) {
            // Null input gives null rather than an empty card.
            return null;
        }

        MiguMovieListCard card = new MiguMovieListCard();
        ComplexListCard.fromJSON(card, jsonObject);
        // Must be set before parseContentCards, which appends to it.
        card.contentList = new ArrayList<>();
        card.contentArray = jsonObject.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int position) {
        if (card instanceof MiGuMovieCard) {
            contentList.add(position, (MiGuMovieCard) card);
        }
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); ++i) {
                JSONObject childJson = contentArray.optJSONObject(i);
                if (childJson != null) {
                    Card childCard = MiGuMovieCard.parentCard(childJson);
                    if (childCard != null) {
                        // Passing the current size appends the child, keeping array order.
                        parseContentCard(childCard, contentList.size());
                        childCard.parentCard = this;
                    }
                }
            }
        }

        // A missing or empty id is replaced by a generated one.
        if (TextUtils.isEmpty(id)) {
            id = generateId();
        }
    }
}
