package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * Card 3_0: three images with the download panel. It has no layout of its own and shows in the
 * three-image download layout of card 31.
 */
public class AdCardViewHolder30 extends AdCardViewHolder3x {

    public AdCardViewHolder30(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_31);
    }
}
