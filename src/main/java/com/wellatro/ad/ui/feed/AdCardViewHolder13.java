package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Card 13 (ad_news_list_13): the ad's large image with the feedback button; no image URL hides
 * the image.
 */
public class AdCardViewHolder13 extends AdCardWithFeedbackViewHolder {
    public YdNetworkImageView largeImage;

    public AdCardViewHolder13(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_13);
        largeImage = (YdNetworkImageView) findView(R.id.large_image);
    }

    @Override
    public void bindContent() {
        if (largeImage == null) {
            return;
        }
        if (TextUtils.isEmpty(ad.getImageUrl())) {
            largeImage.setVisibility(View.GONE);
        } else {
            largeImage.setVisibility(View.VISIBLE);
            loadImage(largeImage, ad.getImageUrl(), 0);
        }
    }
}
