package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * Card 4_0 (ad_news_list_40): the video ad card of template 7 without a download panel (its
 * download variant is card 41).
 */
public class AdCardViewHolder40 extends AdCardViewHolder7 {

    public AdCardViewHolder40(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_40);
    }
}
