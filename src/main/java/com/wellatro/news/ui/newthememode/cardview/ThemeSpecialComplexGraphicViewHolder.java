/*
 * A RecyclerView holder for a header above a horizontal, snapping carousel of content items. It
 * mirrors the card view version of the same layout. The constructor builds the list with the base
 * adapter, two spacing decorations, a snap helper and a scroll listener. bindData fills the
 * header, chooses the decoration by sub type, loads the items and scrolls back to the start.
 * Exposure is reported when scrolling settles and 500 ms after attach. World cup headline cards
 * skip the normal decoration, adapter attachment, snap-to-end and click handling.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.EndAwareSnapHelper;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeSpecialTopicActions;

public class ThemeSpecialComplexGraphicViewHolder extends ThemeSpecialBaseViewHolder {
    public TouchEventDealSelfRecyclerView recyclerView;
    public EndAwareSnapHelper snapHelper;
    public RecyclerView.ItemDecoration normalDecoration;
    public RecyclerView.ItemDecoration cupDecoration;
    /**
     * Initialized after the base constructor, which is fine because it is first read in
     * initGraphicViews.
     */
    public final int dividerWidth = ScreenUtil.dimenToPx(R.dimen.theme_channel_complex_graphic_divider);

    /**
     * The two nested holders add no behaviour of their own; each is a separate type with exactly
     * this holder's layout and binding.
     */
    public static class ThemeSpecialDtype84CardParentViewHolder extends ThemeSpecialComplexGraphicViewHolder {
        public ThemeSpecialDtype84CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    public static class ThemeSpecialDtype85CardParentViewHolder extends ThemeSpecialComplexGraphicViewHolder {
        public ThemeSpecialDtype85CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    public ThemeSpecialComplexGraphicViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_themespecial_complex_graphic_cardview, ThemeSpecialTopicActions.create());
        // Called after the base constructor, so the adapter passed to setAdapter already exists.
        initGraphicViews();
    }

    private void initGraphicViews() {
        recyclerView = (TouchEventDealSelfRecyclerView) findView(R.id.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        normalDecoration = new SpacingItemDecoration(dividerWidth, ThemeBaseViewHolder.cardWidth, dividerWidth);
        cupDecoration = new SpacingItemDecoration(dividerWidth, ThemeBaseViewHolder.cardWidth, ThemeBaseViewHolder.cardWidth);
        snapHelper = new EndAwareSnapHelper();
        // The extra snap offset is cardWidth minus dividerWidth, the same value the card view
        // version uses.
        snapHelper.setExtraOffset(ThemeBaseViewHolder.cardWidth - dividerWidth);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports once the carousel settles, so newly scrolled-in items are recorded
                // without a report on each frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void bindData() {
        headerView.setTitle(topicCard.mDisplayInfo.headerName, false)
                .setSubTitle(topicCard.mDisplayInfo.headerTitle)
                .setToggle(!topicCard.newsFeedBackFobidden, headerClickListener, topicCard);

        updateDecorations();
        adapter.setData(topicCard, 0, 4, actionHelper);
        // Resets the scroll position, because holders are reused across cards.
        recyclerView.smoothScrollToPosition(0);
    }

    public final void updateDecorations() {
        // Both decorations are removed before one is added back, so exactly one stays active no
        // matter which was there before.
        recyclerView.removeItemDecoration(normalDecoration);
        recyclerView.removeItemDecoration(cupDecoration);
        if ("world_cup_headline".equals(((Card) topicCard).cardSubType)) {
            headerView.setIcon(topicCard.mDisplayInfo.adImage, ScreenUtil.dpToPx(73.0f), ScreenUtil.dpToPx(21.0f), true);
            recyclerView.addItemDecoration(cupDecoration);
            adapter.detachFromRecyclerView(recyclerView);
        } else {
            headerView.setIcon(topicCard.mDisplayInfo.headerIcon, -2, -2, false);
            recyclerView.addItemDecoration(normalDecoration);
            adapter.attachToRecyclerView(recyclerView);
        }
        // Snapping to the end is disabled only for world cup headline cards.
        snapHelper.setSnapToEndEnabled(!"world_cup_headline".equals(((Card) topicCard).cardSubType));
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Attaching without scrolling gives no idle event, so the initial exposure report is
        // posted 500 ms later.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(recyclerView.getLayoutManager());
            }
        }, 500L);
    }

    @Override
    public void onClick(View v) {
        // Card clicks on world cup headlines do nothing; other cards open content item 0 through
        // the base handler.
        if (!"world_cup_headline".equals(((Card) topicCard).cardSubType)) {
            super.onClick(v);
        }
    }
}
