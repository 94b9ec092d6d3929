/*
 * Parses a list of recommended channels from the "channels" array into RecommendChannelCard
 * children, each linked back to this card as its parent. fromJSON creates the empty list and
 * stores the raw array before it calls parseContentCards, which reads both, so that order matters.
 * canShowCard requires at least one child.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * 推荐频道关注的数据模型
 */

public class RecommendChannelListCard extends ComplexListCard<RecommendChannelCard> {

    public static final long serialVersionUID = 1L;

    public String description;
    public boolean isFlat;

    @Nullable
    public static RecommendChannelListCard fromJSON(JSONObject obj){
        if (obj == null){
            return null;
        }
        RecommendChannelListCard card = new RecommendChannelListCard();
        card.impId = obj.optString("impid");
        // The list must exist before parseContentCards runs, because that method adds children to
        // it directly.
        card.contentList = new ArrayList<RecommendChannelCard>();
        ComplexListCard.fromJSON(card,obj);
        card.description = JsonUtils.optString(obj,"description");
        // isFlat defaults to false when the key is missing or its value is not a boolean.
        card.isFlat = obj.optBoolean("isFlat", false);
        card.contentArray = obj.optJSONArray("channels");
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        return fromJSON(content);
    }

    @Override
    public void parseContentCards() {
        // Non-object entries and entries that RecommendChannelCard.fromJSON rejects are skipped,
        // so the child count can be lower than the array length.
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); ++i) {
                JSONObject cardObj = contentArray.optJSONObject(i);
                if (cardObj == null) {
                    continue;
                }
                RecommendChannelCard childCard = RecommendChannelCard.fromJSON(cardObj);
                if (childCard != null) {
                    childCard.parentCard = this;
                    contentList.add(childCard);
                }
            }
        }
    }

    @Override
    public void parseContentCard(Card card, int position) {

    }
}
