/*
 * Shows a header plus a horizontal RecyclerView of items for one card, and records which items are
 * on screen. init sets up the list once. Each bind stores the card in the shared action helper,
 * fills the adapter, scrolls back to the start and, 500 ms later, caches the visible items if the
 * list is idle. The scroll listener caches the visible items again whenever scrolling stops. It
 * also reports a header show when the last scroll step had a positive dx. A nested subclass reuses
 * all of this unchanged.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.DiscoveryNavigator;
import unnamed.FeedAdapter;
import unnamed.ListLayoutHelper;
import unnamed.LogUtil2;
import unnamed.MultiCardActionHelper;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;

/**
 * shows one [horizontal] scrolling row of the content
 */
public class DiscoveryOneThemeMultiCardParentViewHolder extends BaseItemViewHolderWithExtraData<DiscoveryCard, MultiCardActionHelper> implements View.OnClickListener {

    public DiscoveryCardHeaderView headerView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FeedAdapter adapter;
    public DiscoveryCard card;
    /**
     * Each onScrolled call sets this to whether dx was positive, so it reflects only the latest
     * scroll step; a final step with dx of 0 or less clears it.
     */
    public boolean scrolled;

    public DiscoveryOneThemeMultiCardParentViewHolder(ViewGroup parent) {
        super(parent, R.layout.discovery_card_view, new MultiCardActionHelper());
        init();
    }

    public final void init() {
        headerView = findView(R.id.header);
        recyclerView = findView(R.id.rvList);
        headerView.setOnClickListener(this);
        adapter = new FeedAdapter();

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // initialize horizontal recyclerview
        int leftSpace = getContext().getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.getDimensionPixelSize(R.dimen.faxian_card_divider), leftSpace, leftSpace));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil2.debug("DiscoveryCollectionCardView", "onScrollStateChanged=" + newState);
                // A header show is reported only when scrolling settles after a positive-dx step,
                // while the visible-item caching below runs on every idle state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                    actionHelper.reportHeaderShow();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleItems(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil2.debug("DiscoveryCollectionCardView", "onScrolled=" + dx);
                scrolled = dx > 0;
            }
        });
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
        headerView.setSubtitle(card.albumDes).setTitle(card.mDisplayInfo == null ? null : card.mDisplayInfo.headerName);
        // 设置recyclerview
        adapter.setItems(DiscoveryNavigator.extractDiscoveryItems(card), actionHelper);
        // scroll to first item and report visible items
        recyclerView.smoothScrollToPosition(0);
        // 延迟500ms
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // smoothScrollToPosition animates, so positions read right after it could be
                // stale. If the list is still scrolling at 500 ms, this check skips, and the
                // scroll listener's idle callback does the caching instead.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleItems(layoutManager);
                }
            }
        }, 500);
    }

    public final void updateVisibleItems(LinearLayoutManager layoutManager) {
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // findLastVisibleItemPosition returns -1 when nothing is laid out, so the method returns
        // early then. It also returns when the last visible position is 0, for example when only
        // the first item shows.
        if (lastVisiblePosition <= 0 || lastVisiblePosition < firstVisiblePosition) {
            return;
        }
        if (actionHelper != null) {
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                // Each visible card is cached under its adapter position; for example, visible
                // positions 2 to 4 cache three entries keyed 2, 3 and 4.
                actionHelper.cacheCardEntity(adapter.getCard(i), i);
            }
        }
    }

    /**
     * Discovery（dtype144）聚合卡
     */
    public static class DiscoveryDtype144CardParentViewHolder extends DiscoveryOneThemeMultiCardParentViewHolder {

        public DiscoveryDtype144CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
