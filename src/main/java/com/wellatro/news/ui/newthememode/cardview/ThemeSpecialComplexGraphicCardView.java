/*
 * A card view that shows a header above a horizontal, snapping carousel of content items.
 * onInflated pads the header, initContent builds the list with its adapter, two alternative
 * spacing decorations and an EndAwareSnapHelper, and bindContent fills the header and items and
 * returns to the start. Cards whose sub type is "world_cup_headline" get an ad image header icon
 * and the cup decoration. They also get the adapter detached, snap-to-end turned off and card
 * clicks ignored.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.EndAwareSnapHelper;
import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeBaseViewHolder;

public class ThemeSpecialComplexGraphicCardView extends ThemeSpecialBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    public TouchEventDealSelfRecyclerView recyclerView;
    public EndAwareSnapHelper snapHelper;
    public RecyclerView.ItemDecoration normalDecoration;
    public RecyclerView.ItemDecoration cupDecoration;
    /**
     * Initialized after the base constructor has already inflated the layout, so it is only usable
     * from initContent onward.
     */
    public final int dividerWidth = ScreenUtil.dimenToPx(R.dimen.theme_channel_complex_graphic_divider);

    public ThemeSpecialComplexGraphicCardView(Context context) {
        super(context);
    }

    public ThemeSpecialComplexGraphicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialComplexGraphicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_themespecial_complex_graphic_cardview;
    }

    @Override
    public void onInflated() {
        // Uses the static cardWidth as left and right header padding. That is the same value
        // passed as the second argument to both spacing decorations.
        int itemWidth = ThemeBaseViewHolder.cardWidth;
        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        headerView.setPadding(itemWidth, headerView.getPaddingTop(),
                itemWidth, headerView.getPaddingBottom());
    }

    @Override
    public void initContent() {
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(R.id.rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The two decorations differ only in the last argument: dividerWidth for normal cards and
        // cardWidth for world cup headlines.
        normalDecoration = new SpacingItemDecoration(dividerWidth, ThemeBaseViewHolder.cardWidth, dividerWidth);
        cupDecoration = new SpacingItemDecoration(dividerWidth, ThemeBaseViewHolder.cardWidth, ThemeBaseViewHolder.cardWidth);
        snapHelper = new EndAwareSnapHelper();
        // The snap offset is cardWidth minus dividerWidth; with a cardWidth of 40 px and a divider
        // of 8 px, the extra offset is 32 px.
        snapHelper.setExtraOffset(ThemeBaseViewHolder.cardWidth - dividerWidth);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void bindContent() {
        headerView.setTitle(card.mDisplayInfo.headerName, false)
                .setSubTitle(card.mDisplayInfo.headerTitle)
                .setToggle(!card.newsFeedBackFobidden, headerClickListener, card);

        updateDecorations();
        adapter.setData(card, 0, 4, actionHelper);
        // Returns the carousel to its first item on each bind, so a reused view does not keep the
        // old scroll position.
        recyclerView.smoothScrollToPosition(0);
    }

    public final void updateDecorations() {
        // Both decorations are removed before one is added, so exactly one is active after each
        // bind, whatever the previous card's sub type was.
        recyclerView.removeItemDecoration(normalDecoration);
        recyclerView.removeItemDecoration(cupDecoration);
        if ("world_cup_headline".equals(((Card) card).cardSubType)) {
            // World cup headlines show the ad image at 73 by 21 dp in place of the normal header
            // icon.
            headerView.setIcon(card.mDisplayInfo.adImage, ScreenUtil.dpToPx(73.0f), ScreenUtil.dpToPx(21.0f), true);
            recyclerView.addItemDecoration(cupDecoration);
            adapter.detachFromRecyclerView(recyclerView);
        } else {
            headerView.setIcon(card.mDisplayInfo.headerIcon, -2, -2, false);
            recyclerView.addItemDecoration(normalDecoration);
            adapter.attachToRecyclerView(recyclerView);
        }
        snapHelper.setSnapToEndEnabled(!"world_cup_headline".equals(((Card) card).cardSubType));
    }

    @Override
    public void onClick(View v) {
        // World cup headline cards ignore card clicks; all others open content item 0.
        if (!"world_cup_headline".equals(((Card) card).cardSubType)) {
            super.onClick(v);
        }
    }
}
