/*
 * Parses a list card of recommended channels along with a description, a flag for showing a search
 * bar and a search hint. fromJSON creates the child list first, runs the base list parse, reads
 * the extra fields, then points contentArray at the channels array and calls parseContentCards,
 * which appends each channel card and sets this card as its parent. The card is showable only when
 * it holds at least one channel.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Description: 热点频道
 */

public class HotSearchListCard extends ComplexListCard<RecommendChannelCard> {
    public static final long serialVersionUID = 1L;
    public String description;
    public boolean bShowSearch;
    public String searchHint;

    @Nullable
    public static HotSearchListCard fromJSON(JSONObject data) {
        if (data == null) {
            return null;
        }
        HotSearchListCard hotChannelCard = new HotSearchListCard();
        hotChannelCard.contentList = new ArrayList();
        ComplexListCard.fromJSON(hotChannelCard, data);
        hotChannelCard.description = data.optString("description", "");
        hotChannelCard.bShowSearch = data.optBoolean("show_search_bar", false);
        hotChannelCard.searchHint = data.optString("show_search_hint");
        hotChannelCard.contentArray = data.optJSONArray("channels");
        hotChannelCard.parseContentCards();
        return hotChannelCard;

    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    /**
     * Left empty: parseContentCards adds channels to contentList itself, so nothing reaches this
     * hook.
     */
    @Override
    public void parseContentCard(Card card, int position) {

    }

    @Override
    public void parseContentCards() {
        if (this.contentArray != null) {
            for (int i = 0; i < this.contentArray.length(); i++) {
                JSONObject channelJson = this.contentArray.optJSONObject(i);
                // Entries that are not JSON objects, and channels for which
                // RecommendChannelCard.fromJSON returns null, are skipped.
                if (channelJson == null) continue;
                Card card = RecommendChannelCard.fromJSON(channelJson);
                if (card != null) {
                    card.parentCard = this;
                    ((ArrayList) contentList).add(card);
                }
            }
        }

    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
