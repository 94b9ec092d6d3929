/*
 * Renders a themed topic card as a header, a two-column vertically staggered grid and a footer.
 * The base class supplies headerView, adapter, card, actionHelper and the lifecycle hooks.
 * getLayoutResId names the layout, onInflated pads its edges, initContent wires the grid once, and
 * bindContent fills the header, grid and footer from the current card. Clicks on a card whose sub
 * type is world_cup_joke open the theme channel instead of going to the default handling.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;

public class ThemeSpecialJokeBeautyCardView extends ThemeSpecialBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public RecyclerView recyclerView;
    public ThemeSpecialFooterView footerView;

    public ThemeSpecialJokeBeautyCardView(Context context) {
        super(context);
    }

    public ThemeSpecialJokeBeautyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialJokeBeautyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_themespecial_joke_and_beauty_cardview;
    }

    @Override
    public void onInflated() {
        // Edge padding comes from the shared list layout helper singleton, not from this class.
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public void initContent() {
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        // Two spans stacked vertically, so items fill two columns whose heights vary on their own.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // Only the first spacing argument is non-zero: 4 dp converted to pixels for the current
        // screen density.
        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dipToPixel(4.0F), 0, 0));
        recyclerView.setLayoutManager(layoutManager);
        // The inherited adapter is attached here, before any data is bound, so it must already
        // exist when initContent runs.
        recyclerView.setAdapter(adapter);
        footerView = (ThemeSpecialFooterView) findViewById(R.id.footer);
    }

    @Override
    public void bindContent() {
        headerView.setTitle(card.mDisplayInfo.headerName, false)
                .setToggle(!card.newsFeedBackFobidden, headerClickListener, card);
        // The world_cup_headline sub type swaps the header icon for the ad image at a fixed 73 by
        // 21 dp. Every other sub type uses the header icon at wrap-content size.
        if ("world_cup_headline".equals(((Card) card).cardSubType)) {
            headerView.setIcon(card.mDisplayInfo.adImage, ScreenUtil.dipToPixel(73.0F), ScreenUtil.dipToPixel(21.0F), true);
        } else {
            headerView.setIcon(card.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        // Binds the fixed range 0 to 2 of the card's content, whatever the content size is.
        adapter.setData(card, 0, 2, actionHelper);
        footerView.setTipText(card.mDisplayInfo.footerTitle, false);
    }

    @Override
    public void onClick(View v) {
        // equals is called on the constant, so a null cardSubType falls through to the default
        // handling.
        if (!"world_cup_joke".equals(((Card)card).cardSubType)) {
            super.onClick(v);
        } else {
            // The cast requires this view's context to be an Activity.
            actionHelper.openThemeChannel((Activity) context);
        }
    }
}
