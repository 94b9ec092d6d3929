/*
 * Shows ads in a horizontally scrolling row: a RecyclerView with a horizontal LinearLayoutManager
 * and 3dp column spacing displays the ad's items through an AdListAdapter. bindContent records the
 * ad's click URL, type and deeplink before creating the adapter. onClick writes those saved values
 * back onto the ad before the base click handling runs.
 */
package com.wellatro.ad.ui.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.AdListAdapter;
import unnamed.ColumnSpacingDecoration;
import unnamed.FontSizeManager;
import unnamed.ScreenUtil;

/**
 * 横排,可横向滑动的广告卡片
 */
public class AdCardViewHolder80 extends AdCardWithFeedbackViewHolder {
    public RecyclerView imageContainer;
    public final RecyclerView.LayoutManager layoutManager;
    public String clickUrl;
    public String deeplinkUrl;
    public int type;
    public AdListAdapter adapter;

    public AdCardViewHolder80(ViewGroup container, int resId) {
        super(container, resId);

        imageContainer = (RecyclerView) findView(R.id.image_container);
        layoutManager = new LinearLayoutManager(getContext4(), LinearLayoutManager.HORIZONTAL, false);
        imageContainer.setLayoutManager(layoutManager);

        addSpacing(ScreenUtil.dpToPx(3.0f), 0, 0);
    }

    public AdCardViewHolder80(ViewGroup container) {
        this(container, R.layout.ad_news_list_80);
    }
    /**
     * Each call adds another decoration, so calling it again stacks extra spacing on top of the
     * 3dp set in the constructor.
     */
    public void addSpacing(int itemSpacing, int horizontalPadding, int verticalPadding) {
        imageContainer.addItemDecoration(new ColumnSpacingDecoration(itemSpacing, horizontalPadding, verticalPadding));
    }

    @Override
    public int getTrackType() {
        return 1;
    }

    @Override
    public void bindContent() {
        clickUrl = ad.url;
        type = ad.getType();
        deeplinkUrl = ad.getDeeplinkUrl();

        titleView.setTextSize(FontSizeManager.getTextSize());
        // A new adapter is built on every bind, so no item state carries over from a previously
        // bound ad.
        adapter = new AdListAdapter(ad);
        imageContainer.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Restoring the values captured at bind time means the base click handler sees the card's
        // own URL, type and deeplink, even if they were changed on the ad after binding.
        ad.setType(type);
        ad.setClickUrl(clickUrl);
        ad.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
    }
}
