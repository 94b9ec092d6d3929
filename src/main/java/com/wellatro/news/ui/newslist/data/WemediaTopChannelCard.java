/*
 * Builds a list card for a media channel. The "wemedia_info" object becomes the channel, and the
 * "documents" array is handed to parseContentCards; the parseContentCard override here adds each
 * non-null child. The card is rejected without "wemedia_info", and canShowCard needs at least two
 * children.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONObject;

import unnamed.BookButtonDisplay;

public class WemediaTopChannelCard extends ComplexListCard<Card> implements BookButtonDisplay {
    public static final long serialVersionUID = 1421410312980802839L;

    public Channel weMediaChannel;

    public String boardRankInfo;
    public boolean showBookButton;


    /**
     * Instance method that builds and returns a new card rather than filling this one; createFrom
     * returns that new card.
     */
    private WemediaTopChannelCard fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        WemediaTopChannelCard card = new WemediaTopChannelCard();
        ComplexListCard.fromJSON(card, obj);

        JSONObject wemediaInfo = obj.optJSONObject("wemedia_info");
        if (wemediaInfo != null) {
            card.weMediaChannel = Channel.fromJSON(wemediaInfo);
            card.weMediaChannel.category = wemediaInfo.optString("media_domain");
            card.boardRankInfo = wemediaInfo.optString("boardRankInfo");
            // Only the value 1 sets showBookButton; showBookButtuon below does not read this
            // field.
            card.showBookButton = obj.optInt("display_flag", 0) == 1;

            // contentArray must be set before parseContentCards so that the documents are what
            // gets parsed.
            card.contentArray = obj.optJSONArray("documents");
            card.parseContentCards();
        } else {
            return null;
        }
        return card;
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }

    @Override
    public boolean canShowCard() {
        return contentList != null && contentList.size() >= 2;
    }


    @Override
    public void parseContentCard(Card childCard, int index) {
        if (childCard == null) {
            return;
        }
        // Children take this card's id as their newsListType when the id is non-empty; otherwise
        // theirs is left unchanged.
        if (!TextUtils.isEmpty(id)) {
            childCard.newsListType = id;
        }
        contentList.add(childCard);
    }

    @Override
    public boolean showBookButtuon() {
        return true;
    }
}
