/*
 * Builds an audio album card whose tracks come from the documents array. fromJSON reads the
 * generic card fields, creates the item list and runs parseContentCards. That method converts each
 * entry with MusicItemCard.fromJSON, passing this card's pageId and impId so that tracks without
 * their own inherit them. Tracks that fail validation are dropped.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 音频 专辑 卡片
 */
public class MusicCard extends ComplexListCard<Card> {

    public static final long serialVersionUID = 1L;

    @Nullable
    public static MusicCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        MusicCard card = new MusicCard();
        Card.fromJson(card, jsonObject);

        card.contentList = new ArrayList<Card>();
        card.contentArray = jsonObject.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Override
    public boolean canShowCard() {

        // Needs a non-empty header name and at least two tracks; a single track or a missing
        // header hides the card.
        if (!TextUtils.isEmpty(mDisplayInfo.headerName) && size() > 1) {
            return true;
        }

        return false;
    }

    /**
     * Unused, because the overridden parseContentCards adds tracks directly.
     */
    @Override
    public void parseContentCard(Card subCard, int actualIndex) {

    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject jsonObject =  contentArray.optJSONObject(i);
                if (jsonObject != null) {
                    Card subCard = MusicItemCard.fromJSON(pageId, impId, jsonObject);
                    if (subCard != null) {
                        subCard.parentCard = this;
                        contentList.add(subCard);
                    }
                }
            }
        }
    }

}
