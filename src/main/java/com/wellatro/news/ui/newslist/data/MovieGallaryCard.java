/*
 * Builds a movie picture gallery as a list card whose items come from the documents array.
 * fromJson parses the shared list fields, creates a fresh item list and runs parseContentCards.
 * That method turns each entry into a PictureGalleryCard and keeps only those whose type is
 * picture_gallery. The card is shown only when at least one item is kept.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 电影的图集卡片
 */
public class MovieGallaryCard extends ComplexListCard<PictureGalleryCard> {


    public static final long serialVersionUID = 1L;

    @Nullable
    public static MovieGallaryCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MovieGallaryCard card = new MovieGallaryCard();
        ComplexListCard.fromJSON(card, jsonObject);

        card.contentList = new ArrayList<PictureGalleryCard>();
        card.contentArray = jsonObject.optJSONArray("documents");
        card.parseContentCards();
        return  card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * Left empty because the overridden parseContentCards below adds items itself and never calls
     * this method.
     */
    @Override
    public void parseContentCard(Card subCard, int actualIndex) {

    }


    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject jsonObject =  contentArray.optJSONObject(i);
                if (jsonObject != null) {
                    Card subCard = PictureGalleryCard.fromJSON(jsonObject);
                    if (subCard != null && "picture_gallery".equals(subCard.cType)) {
                        // Each kept item hides its feedback control and points back to this card
                        // as its parent.
                        subCard.isHideFeedback = true;
                        subCard.parentCard = this;
                        ((ArrayList) contentList).add(subCard);
                    }
                }
            }
        }
    }
}
