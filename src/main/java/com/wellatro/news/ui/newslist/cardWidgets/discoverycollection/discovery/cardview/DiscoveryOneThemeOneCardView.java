/*
 * A LinearLayout that shows one DiscoveryCard as a header plus a horizontal RecyclerView, driven
 * by a DiscoveryCardPresenter set from outside. The constructors call initViews to inflate and
 * wire the list, setActionHelper supplies the presenter, and setItemData binds a card taken from a
 * ListViewItemData. A header click reports an album impression and then runs the card action. When
 * scrolling settles, an album view is reported if the last move was forward, and every visible
 * item is reported through reportCardClick, which setItemData also triggers after a 500 ms delay.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import unnamed.DiscoveryCardPresenter;
import unnamed.DiscoveryNavigator;
import unnamed.FeedAdapter;
import unnamed.ListLayoutHelper;
import unnamed.LogUtils3;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;

public class DiscoveryOneThemeOneCardView extends LinearLayout implements View.OnClickListener {

    public DiscoveryCardHeaderView headerView;
    public RecyclerView recyclerView;

    public DiscoveryCard card;
    public ListViewItemData listItemData;
    /**
     * May be null: onClick, reportVisibleItems and the scroll listener check it, but setItemData
     * calls it directly, so it must be set before binding.
     */
    public DiscoveryCardPresenter actionHelper;
    public FeedAdapter cardAdapter;

    static {
        new RecyclerView.RecycledViewPool();
    }

    public LinearLayoutManager layoutManager;

    /**
     * Reflects only the sign of the latest onScrolled dx, and it is consulted when the list
     * becomes idle.
     */
    public boolean scrolledForward = false;

    public DiscoveryOneThemeOneCardView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Only the header has this view registered as its click listener.
        if (id == R.id.header) {
            if (actionHelper != null) {
                actionHelper.reportAlbumImpression();
                actionHelper.handleCardAction(card,0);
            }
        }
    }

    public void setActionHelper(DiscoveryCardPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(ListViewItemData itemData) {
        // A null item, or a payload that is not a DiscoveryCard, leaves the current binding
        // unchanged.
        if (itemData != null && itemData.b instanceof DiscoveryCard) {
            listItemData = itemData;
            card = (DiscoveryCard) listItemData.b;

            actionHelper.setDiscoveryCard(card);

            // The title becomes null when the card carries no display info.
            headerView.setSubtitle(card.albumDes).setTitle(card.mDisplayInfo == null ? null : card.mDisplayInfo.headerName);

            cardAdapter.setItems(DiscoveryNavigator.buildDiscoveryItems(card), actionHelper);
            // Rebinding resets the horizontal list to its first item.
            recyclerView.smoothScrollToPosition(0);
            // The task reports only if the list is idle after 500 ms; a scroll that is still
            // moving is reported later by the listener's idle callback.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems(layoutManager);
                    }
                }
            }, 500);
        }
    }

    // Hands every currently visible item of the horizontal list to the action helper.
    public final void reportVisibleItems(LinearLayoutManager manager) {
        // Both values are -1 (NO_POSITION) before anything is laid out.
        final int end = manager.findLastVisibleItemPosition(), start = manager.findFirstVisibleItemPosition();

        // end <= 0 also covers the case where only position 0 is visible, which then reports
        // nothing.
        if (end <= 0 || end < start || actionHelper == null) {
            return;
        }

        // With start 0 and end 2, positions 0, 1 and 2 are each reported with their adapter entry.
        for (int i = start; i <= end; i++) {
            actionHelper.reportCardClick(cardAdapter.getCard(i) ,i);
        }
    }

    public DiscoveryOneThemeOneCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Shared by all three constructors; it inflates into this view and creates a fresh adapter and
     * horizontal layout manager for each instance.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_card_view, this, true);
        headerView = findViewById(R.id.header);
        recyclerView = findViewById(R.id.rvList);
        headerView.setOnClickListener(this);
        cardAdapter = new FeedAdapter();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        // The decoration takes the divider dimension plus the ListLayoutHelper padding, which it
        // receives twice.
        int padding = getContext().getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.getDimen(R.dimen.faxian_card_divider), padding, padding));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils3.debug("DiscoveryCollectionCardView", "onScrollStateChanged=" + newState);
                // The album view is reported only when the scroll that just stopped was moving
                // forward.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledForward && actionHelper != null) {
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
                // A zero or negative dx marks the scroll as not forward.
                if (dx > 0) {
                    scrolledForward = true;
                } else {
                    scrolledForward = false;
                }

            }
        });

    }

    public DiscoveryOneThemeOneCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
