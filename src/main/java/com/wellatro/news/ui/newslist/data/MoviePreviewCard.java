/*
 * Builds a movie trailer list card from the documents array and keeps only sub-cards that are
 * VideoLiveCard instances. fromJson parses the shared list fields, prepares an empty list and runs
 * parseContentCards to fill it. If fewer than two trailers are kept, it returns null and the whole
 * card is discarded.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 电影预告片卡片
 */
public class MoviePreviewCard extends ComplexListCard<VideoLiveCard> {

    public static final long serialVersionUID = 1L;

    @Nullable
    public static MoviePreviewCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MoviePreviewCard previewCard =new MoviePreviewCard();
        ComplexListCard.fromJSON(previewCard, jsonObject);

        previewCard.contentList = new ArrayList<VideoLiveCard>();
        previewCard.contentArray =  jsonObject.optJSONArray("documents");

        previewCard.parseContentCards();
        // For example, one valid trailer gives null, while two give the card.
        if (previewCard.contentList == null || previewCard.contentList.size() < 2) {
            return null;
        }
        return previewCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public void parseContentCard(Card subCard, int actualIndex) {
        if (subCard instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard)subCard;
            // Each kept trailer hides its feedback control and gets mPlayInContent set before it
            // is added.
            videoLiveCard.isHideFeedback = true;
            videoLiveCard.mPlayInContent = true;
            contentList.add(videoLiveCard);
        }
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }


}
