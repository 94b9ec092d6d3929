/*
 * Feed ad card with one large ratio image and an optional source line, used directly with
 * ad_news_list_3 or through the second constructor with any layout that has the same view ids. It
 * binds the feedback toggle before the parent binds views, hides the source when it is empty or
 * the literal label 推广, and loads the image with type 7. It returns 1 as its track type.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdCardCallback;

public class AdCardViewHolder3 extends AdCardWithFeedbackViewHolder {

    public YdRatioImageView largeImage;
    public View titleBackground;

    public AdCardViewHolder3(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_3);
    }

    /**
     * Lets a caller supply another layout; largeImage and titleBackground are looked up after
     * super, so both may be null if that layout lacks them.
     */
    public AdCardViewHolder3(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        largeImage = (YdRatioImageView) findView(R.id.large_image);
        titleBackground = findView(R.id.title_background);
    }

    @Override
    public void bindViews() {
        // The toggle is found and wired before super.bindViews, so parent binding already sees a
        // non-null toggleButton when the layout has one.
        toggleButton = findView(R.id.btnToggle);
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }
        super.bindViews();
    }

    @Override
    public void bindContent() {
        if (sourceView != null) {
            // An empty source or the exact text 推广 hides the line; any other text is shown, so a
            // recycled holder never keeps a stale source.
            if (TextUtils.isEmpty(ad.getSource()) || TextUtils.equals(ad.getSource(), "推广")) {
                sourceView.setVisibility(View.GONE);
            } else {
                sourceView.setText(ad.getSource());
                sourceView.setVisibility(View.VISIBLE);
            }
        }
        loadImage();
    }

    /**
     * The image load is split out so it can be overridden without repeating the source logic in
     * bindContent.
     */
    public void loadImage() {
        this.loadImage(largeImage, ad.getImageUrl(), 7);
    }

    @Override
    public void bindAd(AdvertisementCard ad, AdCardCallback callback) {
        super.bindAd(ad, callback);
    }

    @Override
    public int getTrackType() {
        return 1;
    }
}
