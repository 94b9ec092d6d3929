/*
 * Shows one DiscoveryCard as a header plus a horizontal RecyclerView of its items, and passes
 * header clicks and settled-scroll visibility to a MultiCardActionHelper. The constructors build
 * the views through initViews, setActionHelper supplies the helper, and setItemData binds a card;
 * setItemData calls the helper without a null check, so the helper has to be set first. The scroll
 * listener and the delayed task queued by setItemData both end in reportVisibleItems, which caches
 * each visible adapter entry with its position. scrolledForward is shared between onScrolled,
 * which writes it, and onScrollStateChanged, which reads it.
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

import unnamed.DiscoveryNavigator;
import unnamed.FeedAdapter;
import unnamed.ListLayoutHelper;
import unnamed.LogUtils3;
import unnamed.MultiCardActionHelper;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;

public class DiscoveryOneThemeMultiCardView extends LinearLayout implements View.OnClickListener {
    public DiscoveryCardHeaderView headerView;
    public RecyclerView recyclerView;
    public ListViewItemData listItemData;
    public DiscoveryCard card;
    /**
     * May be null: onClick, reportVisibleItems and the scroll listener check for null before using
     * it, but setItemData does not.
     */
    public MultiCardActionHelper actionHelper;
    public FeedAdapter cardAdapter;

    public LinearLayoutManager layoutManager;

    /**
     * Holds the direction of the most recent onScrolled delta only, so a forward drag that ends
     * with a small backward move reads false when the list settles.
     */
    public boolean scrolledForward = false;

    public DiscoveryOneThemeMultiCardView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // initViews registers this listener only on the header, so a click from any other view
        // does nothing here.
        if (id == R.id.header) {
            if (actionHelper != null) {
                // The aggregate-show report is sent before the card action, and neither is sent
                // while no helper is set.
                actionHelper.reportAggregateShow();
                actionHelper.handleCardAction(card);

            }
        }
    }

    public void setActionHelper(MultiCardActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(ListViewItemData itemData) {
        // A null item, or one whose payload is not a DiscoveryCard, is ignored, and the view keeps
        // showing whatever it was last bound to.
        if (itemData != null && itemData.b instanceof DiscoveryCard) {
            listItemData = itemData;
            card = (DiscoveryCard) listItemData.b;

            actionHelper.setDiscoveryCard(card);

            // setSubtitle returns the header so the title can be chained; the title is null when
            // the card has no display info.
            headerView.setSubtitle(card.albumDes).setTitle(card.mDisplayInfo == null ? null : card.mDisplayInfo.headerName);

            cardAdapter.setItems(DiscoveryNavigator.extractDiscoveryItems(card), actionHelper);
            // This view can be rebound to a new card, so the list is scrolled back to its first
            // item.
            recyclerView.smoothScrollToPosition(0);
            // The 500 ms delay gives the smooth scroll time to settle. If it is still moving,
            // nothing is reported here, and the listener's idle callback reports instead.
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
        // Both positions are RecyclerView.NO_POSITION (-1) when no child is laid out.
        final int end = manager.findLastVisibleItemPosition(), start = manager.findFirstVisibleItemPosition();

        // The end <= 0 test rejects -1, and it also returns when only position 0 is visible (start
        // 0, end 0), so that case reports nothing.
        if (end <= 0 || end < start || actionHelper == null) {
            return;
        }

        // Inclusive range: with start 1 and end 3, entries 1, 2 and 3 are cached with their own
        // positions.
        for (int i = start; i <= end; i++) {
            actionHelper.cacheCardEntity(cardAdapter.getCard(i), i);
        }
    }

    public DiscoveryOneThemeMultiCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called from every constructor, so fields are ready before any setter runs. The layout is
     * attached directly to this LinearLayout.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_card_view, this, true);
        headerView = findViewById(R.id.header);
        recyclerView = findViewById(R.id.rvList);
        headerView.setOnClickListener(this);
        cardAdapter = new FeedAdapter();
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        // The padding resource comes from ListLayoutHelper and is passed twice to the decoration,
        // alongside the divider dimension used between items.
        int padding = getContext().getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.getDimen(R.dimen.faxian_card_divider), padding, padding));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils3.debug("DiscoveryCollectionCardView", "onScrollStateChanged=" + newState);
                // The header-show report fires only when the scroll that just stopped was last
                // moving forward. The visible items below are reported on every idle state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledForward && actionHelper != null) {
                    actionHelper.reportHeaderShow();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils3.debug("DiscoveryCollectionCardView", "onScrolled=" + dx);
                // A zero or negative dx, that is a backward scroll, clears the flag.
                if (dx > 0) {
                    scrolledForward = true;
                } else {
                    scrolledForward = false;
                }

            }
        });

    }

    public DiscoveryOneThemeMultiCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
