/*
 * Binds a list card made of an author header, a section header that opens a rank page, and two top
 * content items. It owns a nested WemediaTopChannelHeaderViewHolder built over the wemedia_header
 * child and forwards attach, detach and bind to it. It also owns a NewsListCardPresenter that
 * receives the bind's delegate and handles item clicks. Each bind fills the title and both item
 * views, then sends a statistics event listing the ids of the items shown.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.widgets.WemediaTopChannelItemCardView;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.NewsListCardPresenter;
import unnamed.StatisticsEvent;
import unnamed.WemediaRankCard;

/**
 * 作者列表中的 top 数据 + header
 */
public class WemediaTopChannelCardViewHolder extends BaseItemViewHolderWithExtraData<WemediaTopChannelCard, WemediaRankCard> implements CardHolder3, View.OnClickListener {
    public final ThemeSepcialHeaderView headerView;
    public final WemediaTopChannelItemCardView oneItemView, twoItemView;
    /**
     * Gets the delegate on every bind; item clicks are opened and reported through it.
     */
    public final NewsListCardPresenter<Card> cardHelper;
    public WemediaTopChannelCard card;
    /**
     * Attach, detach and bind are forwarded to it, so its event subscription and data follow this
     * holder's lifecycle.
     */
    public final WemediaTopChannelHeaderViewHolder headerViewHolder;

    public WemediaTopChannelCardViewHolder(ViewGroup parent) {
        // A new WemediaRankCard is handed to the base class as its extra data.
        super(parent, R.layout.wemedia_top_channel_card_view, new WemediaRankCard());

        headerViewHolder = new WemediaTopChannelHeaderViewHolder(findView(R.id.wemedia_header));
        cardHelper = new NewsListCardPresenter<>();

        headerView = findView(R.id.common_header);
        headerView.setOnClickListener(this);

        oneItemView = findView(R.id.one_item);
        oneItemView.setOnClickListener(this);

        twoItemView = findView(R.id.two_item);
        twoItemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_header: {
                if (actionHelper != null) {
                    actionHelper.openRankPage();
                }
                break;
            }
            case R.id.one_item:
                reportItemClick(0);
                break;
            case R.id.two_item:
                reportItemClick(1);
                break;
            default:
                // Ids other than the header and the two items are ignored.
                return;
        }
    }

    /**
     * Index 0 or 1 selects the first or second entry of contentList. A missing list, an
     * out-of-range index (for example index 1 with a one-entry list) or a null actionHelper means
     * nothing happens.
     */
    public final void reportItemClick(int index) {
        if (card != null && card.contentList != null) {
            int maxIndex = card.contentList.size();
            if (index >= 0 && index < maxIndex) {
                if (actionHelper != null) {
                    Card itemCard = card.contentList.get(index);
                    // The item is opened first and its click reported second.
                    cardHelper.onCardClick(itemCard);
                    cardHelper.reportCardClick(itemCard);
                }
            }
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onAttach() {
        super.onAttach();
        headerViewHolder.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        headerViewHolder.onDetach();
    }

    @Override
    public void bind(WemediaTopChannelCard data, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(data, delegate);
        cardHelper.setDelegate(delegate);

        // Passes the current adapter position so the header's follow and profile actions get it.
        headerViewHolder.bindAtPosition(data, delegate, getAdapterPosition());

        this.card = data;
        if (actionHelper != null) {
            actionHelper.bindCard(card);
        }

        // Missing display info gives an empty title.
        headerView.setTitle(this.card.mDisplayInfo == null ? "" : this.card.mDisplayInfo.headerName, false)
                .setGetAllText(true, "");

        StringBuilder stringBuilder = new StringBuilder();
        // Items appear only when there are at least two entries; otherwise both views are cleared
        // and the id string stays empty. For example, ids a and b give a,b.
        if (card.contentList != null && card.contentList.size() >= 2) {
            oneItemView.setData(card.contentList.get(0));
            twoItemView.setData(card.contentList.get(1));
            stringBuilder.append(card.contentList.get(0).id);
            stringBuilder.append(",");
            stringBuilder.append(card.contentList.get(1).id);
        } else {
            oneItemView.setData(null);
            twoItemView.setData(null);
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2602);
        builder.setPage(88);
        builder.setCard(720);
        builder.setDocIds(stringBuilder.toString());
        // A card without a channel sends an empty channel id.
        builder.setChannelId(card == null || card.getWeMediaChannel() == null ? "" : card.getWeMediaChannel().fromId);
        builder.send();
    }
}
