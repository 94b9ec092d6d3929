/*
 * Shows an ad as a horizontally scrolling row of fixed-size cards built by AdListAdapter, under
 * the download card provided by the base holder. The constructor sets up the list's padding,
 * divider margins and spacing once. bindContent records the ad's click URL, type and deeplink,
 * then builds a new adapter for that ad. onClick writes the recorded values back onto the ad
 * before the base click handling, so the base handler sees the values from bind time.
 */
package com.wellatro.ad.ui.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;

import unnamed.AdListAdapter;
import unnamed.ColumnSpacingDecoration;
import unnamed.PaddingAdjuster;
import unnamed.ScreenUtil;

public class AdCardViewHolder59 extends AdCardWithDownloadViewHolder {

    public AdListAdapter adapter;

    public final RecyclerView imageList;
    public final RecyclerView.LayoutManager layoutManager;

    public final int cardWidth;
    public final int cardHeight;

    public String clickUrl;
    public String deeplinkUrl;
    public int type;

    public AdCardViewHolder59(ViewGroup viewGroup) {
        super(viewGroup, R.layout.ad_news_list_59);
        imageList = findView(R.id.image_container);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        imageList.setLayoutManager(layoutManager);

        // Card size in pixels passed to every AdListAdapter this holder creates.
        cardWidth = 880;
        cardHeight = 495;
        int imgSpace = getResources().getDimensionPixelOffset(PaddingAdjuster.getInstance().getPaddingRes());
        // Only the left side gets the page padding; imgSpace is passed to the spacing decoration
        // as lastRight instead of being used as right padding.
        imageList.setPadding(imgSpace, imageList.getPaddingTop(), 0, imageList.getPaddingBottom());

        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) middleDivider.getLayoutParams();
        dividerParams.setMargins(imgSpace, dividerParams.topMargin, imgSpace, dividerParams.bottomMargin);
        middleDivider.setLayoutParams(dividerParams);
        addSpacingDecoration(ScreenUtil.dp2px(6.0F), 0, imgSpace);
    }

    public final void addSpacingDecoration(int unit, int firstLeft, int lastRight) {
        imageList.addItemDecoration(new ColumnSpacingDecoration(unit, firstLeft, lastRight));
    }


    @Override
    public void bindContent() {
        super.bindContent();

        clickUrl = ad.url;
        type = ad.getType();
        deeplinkUrl = ad.getDeeplinkUrl();

        // A new adapter is built on each bind, so a recycled holder does not keep the previous
        // ad's cards.
        adapter = new AdListAdapter(this, ad, cardWidth, cardHeight);
        imageList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        ad.setType(type);
        ad.setClickUrl(clickUrl);
        ad.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
    }

    @Override
    public int getTrackType() {
        return 2;
    }
}
