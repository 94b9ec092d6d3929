package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * Card 3_1 (ad_news_list_31): three images with the app download panel.
 */
public class AdCardViewHolder31 extends AdCardViewHolder3x {

    public AdCardViewHolder31(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_31);
    }
}
