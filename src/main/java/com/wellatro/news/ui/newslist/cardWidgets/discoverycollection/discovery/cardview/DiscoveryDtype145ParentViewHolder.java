/*
 * Binds an aggregate card that has a header and three item slots. bind stores the card and its
 * adapter position in the shared action helper and sets the header title. It then extracts the
 * item list, fills the three slots, and caches each item's card in the helper under its slot
 * index. A header click reports the aggregate and runs the card's action through the same helper,
 * using the card stored by the last bind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.DiscoveryCardViewHolder;
import unnamed.DiscoveryNavigator;
import unnamed.IndexedCard;
import unnamed.MultiCardActionHelper;

/**
 * Discovery（dtype145）聚合卡
 * with header view and 3 content cards
 */
public class DiscoveryDtype145ParentViewHolder extends BaseItemViewHolderWithExtraData<DiscoveryCard, MultiCardActionHelper> implements View.OnClickListener {
    public final DiscoveryCardHeaderView headerView;
    /**
     * Three slots, one for each of the three item views looked up in the constructor.
     */
    public final DiscoveryCardViewHolder itemHelpers[] = new DiscoveryCardViewHolder[3];
    public DiscoveryCard card;

    public DiscoveryDtype145ParentViewHolder(ViewGroup parent) {
        super(parent, R.layout.discovery_card_dtype145_parent_layout, new MultiCardActionHelper());
        headerView = findView(R.id.header);
        headerView.setOnClickListener(this);

        itemHelpers[0] = new DiscoveryCardViewHolder(findView(R.id.one_item));
        itemHelpers[1] = new DiscoveryCardViewHolder(findView(R.id.two_item));
        itemHelpers[2] = new DiscoveryCardViewHolder(findView(R.id.three_item));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header) {
            actionHelper.reportAggregateShow();
            actionHelper.handleCardAction(card);
        }
    }

    @Override
    public void bind(DiscoveryCard model, AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(model, advertisementCardDelegate);
        card = model;
        actionHelper.setDiscoveryCard(card);
        actionHelper.setPosition(getAdapterPosition());
        // Missing display info gives an empty title instead of a null one.
        headerView.setTitle(card.mDisplayInfo == null ? "" : card.mDisplayInfo.headerName)
                .setIconUrl("http://img.example/header-icon.png");
        List<IndexedCard> list = DiscoveryNavigator.extractDiscoveryItems(card);
        // With fewer than three items, no slot is rebound and nothing is cached. For example, a
        // list of two items returns here and leaves every slot as it was.
        if (list.size() < 3) {
            return;
        }
        final int count = Math.min(3, itemHelpers.length);
        for (int i = 0; i < count; i++) {
            itemHelpers[i].bindData(list.get(i), i, actionHelper);
            actionHelper.cacheCardEntity(list.get(i).card, i);
        }
    }
}
