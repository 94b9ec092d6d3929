/*
 * Binds a DiscoveryCard in a feed list holder to a header and a horizontal RecyclerView of its
 * items. The base class inflates the layout with a new DiscoveryCardPresenter, and init then wires
 * the header click, adapter, layout manager and spacing. bind stores the card, passes it to the
 * inherited actionHelper, fills header and adapter, and scrolls back to the start; 500 ms later it
 * reports the visible items if the list is idle. A scroll listener reports an album view when a
 * forward scroll settles, and reports visible items on every settle. Four nested holders differ
 * only by type.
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
import unnamed.DiscoveryCardPresenter;
import unnamed.DiscoveryNavigator;
import unnamed.FeedAdapter;
import unnamed.ListLayoutHelper;
import unnamed.LogUtils3;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;

public class DiscoveryOneThemeOneCardParentViewHolder extends BaseItemViewHolderWithExtraData<DiscoveryCard, DiscoveryCardPresenter> implements View.OnClickListener {
    public DiscoveryCardHeaderView headerView;
    public RecyclerView recyclerView;

    /**
     * Set in bind and read by onClick, so a header click uses the most recently bound card.
     */
    public DiscoveryCard card;
    public FeedAdapter cardAdapter;

    public LinearLayoutManager layoutManager;

    /**
     * Written by onScrolled from the sign of the last horizontal delta and read when the list goes
     * idle.
     */
    public boolean scrolledForward = false;

    public DiscoveryOneThemeOneCardParentViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.discovery_card_view, new DiscoveryCardPresenter());
        init();
    }

    /**
     * Runs once from the constructor, after the base class has inflated the layout, so the
     * findView lookups can resolve.
     */
    public final void init() {
        headerView = (DiscoveryCardHeaderView) findView(R.id.header);
        recyclerView = (RecyclerView) findView(R.id.rvList);
        headerView.setOnClickListener(this);
        cardAdapter = new FeedAdapter();
        layoutManager = new LinearLayoutManager(getContext4(), RecyclerView.HORIZONTAL, false);

        // The padding dimension comes from ListLayoutHelper and is used for both outer edges of
        // the decoration; the divider dimension spaces the items.
        int padding = getContext4().getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.getDimen(R.dimen.faxian_card_divider), padding, padding));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils3.debug("DiscoveryCollectionCardView", "onScrollStateChanged=" + newState);
                // Unlike the standalone views, this listener and the other uses of actionHelper in
                // this holder do not check it for null, so they rely on the inherited helper being
                // present.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledForward) {
                    actionHelper.reportAlbumView();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils3.debug("DiscoveryCollectionCardView", "onScrolled=" + dx);
                // Any dx that is not positive, including 0, clears the flag.
                if (dx > 0) {
                    scrolledForward = true;
                } else {
                    scrolledForward = false;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.header) {
            // The album impression is reported before the card action, and the card action is
            // given position 0.
            actionHelper.reportAlbumImpression();
            actionHelper.handleCardAction(card,0);
        }
    }

    @Override
    public void bind(DiscoveryCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.card = card;
        actionHelper.setDiscoveryCard(card);

        // When display info is missing, the title is set to an empty string rather than null.
        headerView.setSubtitle(card.albumDes).setTitle(card.mDisplayInfo == null ? "" : card.mDisplayInfo.headerName);

        cardAdapter.setItems(DiscoveryNavigator.buildDiscoveryItems(card), actionHelper);
        // Holders are recycled across cards, so each bind resets the list to its first item.
        recyclerView.smoothScrollToPosition(0);
        // If the smooth scroll is still running after 500 ms, this task does nothing, and the
        // listener's idle callback does the reporting.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(layoutManager);
                }
            }
        }, 500);
    }





    // Hands every currently visible item of the horizontal list to the action helper.
    public final void reportVisibleItems(LinearLayoutManager manager) {
        // Both positions are RecyclerView.NO_POSITION (-1) when nothing is laid out.
        final int end = manager.findLastVisibleItemPosition(), start = manager.findFirstVisibleItemPosition();

        // end <= 0 returns both for -1 and when only position 0 is visible.
        if (end <= 0 || end < start) {
            return;
        }
        // Inclusive: start 2 and end 4 produce three reports, for positions 2, 3 and 4.
        for (int i = start; i <= end; i++) {

            actionHelper.reportCardClick(cardAdapter.getCard(i) , i);
        }
    }

    /**
     * Each nested holder only forwards its constructor, so all four behave the same as the outer
     * class and differ only by type.
     */
    public static class DiscoveryDtype140CardParentViewHolder extends DiscoveryOneThemeOneCardParentViewHolder {

        public DiscoveryDtype140CardParentViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
        }
    }

    public static class DiscoveryDtype141CardParentViewHolder extends DiscoveryOneThemeOneCardParentViewHolder {
        public DiscoveryDtype141CardParentViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
        }
    }
    public static class DiscoveryDtype142CardParentViewHolder extends DiscoveryOneThemeOneCardParentViewHolder {
        public DiscoveryDtype142CardParentViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
        }
    }
    public static class DiscoveryDtype143CardParentViewHolder extends DiscoveryOneThemeOneCardParentViewHolder {
        public DiscoveryDtype143CardParentViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
        }
    }
}
