/*
 * Feed ad card whose images sit in a horizontal RecyclerView driven by AdListAdapter. The
 * constructor sets the horizontal layout and 3 dp item spacing and derives the item width from the
 * shared multi-image sizing. bindContent saves the ad's url, type and deep link and hands the ad
 * to a new adapter; onClick writes those saved values back into the ad before the parent click
 * handling runs. It returns 1 as its track type.
 */
package com.wellatro.ad.ui.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

import unnamed.FontSizeManager;
import unnamed.AdImageLayoutUtils;
import unnamed.ScreenUtil;
import unnamed.ColumnSpacingDecoration;
import unnamed.AdListAdapter;

public class AdCardViewHolder39 extends AdCardWithFeedbackViewHolder {
    public final RecyclerView.LayoutManager layoutManager;
    public RecyclerView imageContainer;
    public int type;
    public String url;
    public String deeplinkUrl;
    public int spacing;
    public int itemWidth;
    public AdListAdapter adapter;

    public AdCardViewHolder39(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_39);
    }


    public AdCardViewHolder39(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
        imageContainer = (RecyclerView) findView(R.id.image_container);
        layoutManager = new LinearLayoutManager(getContext4(), LinearLayoutManager.HORIZONTAL, false);
        imageContainer.setLayoutManager(layoutManager);
        // ScreenUtil is initialised before initSpacing converts dp to pixels.
        ScreenUtil.init();

        initSpacing();
    }

    public void initSpacing() {
        // Only a left gap of 3 dp is set; the first item's left and last item's right edges get
        // none.
        addSpacing(ScreenUtil.dp(3.0f), 0, 0);                                                        //item间距
        int[] size = AdImageLayoutUtils.calculateMultiImageSize();
        // Item width is the second entry of the computed size, and spacing is twice that; e.g. 200
        // px items give a spacing value of 400 passed to the adapter.
        itemWidth = size[1];
        spacing = itemWidth * 2;
    }

    public void addSpacing(int left, int firstLeft, int lastRight) {
        imageContainer.addItemDecoration(new ColumnSpacingDecoration(left, firstLeft, lastRight));
    }

    @Override
    public void bindContent() {
        // The card-level target is captured at bind time so onClick can restore it later.
        url = ad.url;
        type = ad.getType();
        deeplinkUrl = ad.getDeeplinkUrl();

        titleView.setTextSize(FontSizeManager.getDefaultTextSize());

        // A new adapter is created on every bind, so the list always shows the current ad's items.
        adapter = new AdListAdapter(this, ad, spacing, itemWidth);//全部交给adapter去处理
        imageContainer.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Restoring the saved values means the parent click always opens the card's own target,
        // whatever was written to the shared ad after binding.
        ad.setType(type);
        ad.setClickUrl(url);
        ad.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
    }

    @Override
    public int getTrackType() {
        return 1;
    }
}
