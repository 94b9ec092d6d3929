/*
 * Large-image feed ad card with a title background view and a feedback toggle. The two-argument
 * constructor lets a subclass supply its own layout that uses the same view ids. bindViews wires
 * the toggle before the parent's view binding, and bindContent loads the large image.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdCardCallback;

/**
 * 卡片2_0：大图卡片，带标题背景
 */
public class AdCardViewHolder20 extends AdCardWithFeedbackViewHolder {

    public YdRatioImageView largeImage;
    public View titleBackground;

    public AdCardViewHolder20(ViewGroup parent, int layout) {
        super(parent, layout);

        largeImage = (YdRatioImageView) findView(R.id.large_image);
        titleBackground = findView(R.id.title_background);
    }

    public AdCardViewHolder20(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_20);
    }

    @Override
    public void bindViews() {
        toggleButton = findView(R.id.btnToggle);
        // A layout without a toggle is allowed. When the toggle exists, its taps go to this
        // holder's onClick.
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }
        super.bindViews();
    }

    @Override
    public void bindAd(AdvertisementCard ad, AdCardCallback adCallback) {
        super.bindAd(ad, adCallback);
    }

    @Override
    public void bindContent() {
        // Nothing is loaded until an ad is bound.
        if (ad == null) {
            return;
        }
        loadImage(largeImage, ad.getImageUrl(), 7);
    }

    @Override
    public int getTrackType() {
        return 1;
    }
}
