/*
 * Adapts a plain channel-list card for the recommended-channel layout. It copies the card's type
 * and content list into a new RecommendChannelListCard and hands that to an inner
 * RecommendChannelListCardViewHolder, which does all the drawing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.ChannelListCard;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.terra.BaseViewHolder;

public class ChannelListCardViewHolder extends BaseViewHolder<ChannelListCard> {

    /**
     * Runs after the super constructor returns, so it wraps whatever itemView that constructor
     * set.
     */
    public final com.wellatro.news.ui.newslist.cardWidgets.navi.RecommendChannelListCardViewHolder recommendHolder = new com.wellatro.news.ui.newslist.cardWidgets.navi.RecommendChannelListCardViewHolder(itemView);

    public ChannelListCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_recommend_channel_item_ns);
    }

    @Override
    public void bindItem(ChannelListCard item) {
        // A fresh card is built on every bind. Only cType and contentList carry over; other fields
        // keep their defaults.
        RecommendChannelListCard card = new RecommendChannelListCard();
        card.cType = item.cType;
        card.contentList = item.contentList;
        recommendHolder.bindItem(card);
    }
}
