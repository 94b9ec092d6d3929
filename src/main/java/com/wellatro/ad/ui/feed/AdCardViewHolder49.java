/*
 * A variant of the AdCardViewHolder39 card with its own layout and spacing. initSpacing reads a
 * padding dimension from PaddingAdjuster and applies it to the image container's left side and to
 * both sides of the middle divider. It also sets fixed values for spacing and item width, and
 * getTrackType returns 2.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;

import unnamed.PaddingAdjuster;
import unnamed.ScreenUtil;

public class AdCardViewHolder49 extends AdCardViewHolder39 {

    public AdCardViewHolder49(ViewGroup parent) {
        super(parent,R.layout.ad_news_list_49);
    }

    @Override
    public void initSpacing() {
        // The dimension is read as a float and cut to an int. The call to addSpacing reads the
        // same resource as a pixel offset instead.
        int padding = (int) getResources3().getDimension(PaddingAdjuster.getInstance().getPaddingRes());
        addSpacing(ScreenUtil.dp2px(6f), 0, getResources3().getDimensionPixelOffset(PaddingAdjuster.getInstance().getPaddingRes()));
        // Fixed values that replace any spacing and item width set earlier.
        spacing = 880;
        itemWidth = 495;
        // Only the left padding changes. The right padding is set to 0, and the top and bottom
        // keep their current values.
        imageContainer.setPadding(padding, imageContainer.getPaddingTop(), 0, imageContainer.getPaddingBottom());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) middleDivider.getLayoutParams();
        // Keeps the divider's top and bottom margins and sets its left and right margins to the
        // same padding.
        params.setMargins(padding, params.topMargin, padding, params.bottomMargin);
        middleDivider.setLayoutParams(params);
    }

    @Override
    public int getTrackType() {
        return 2;
    }
}
