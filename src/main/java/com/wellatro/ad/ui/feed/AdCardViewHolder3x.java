/*
 * Fills up to three image slots of an ad card with the ad's image URLs, after the parent's binding
 * has run. The constructor looks up the three image views once, and bindContent loads each URL
 * into the slot with the same index.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public abstract class AdCardViewHolder3x extends AdCardWithDownloadViewHolder {

    public YdNetworkImageView[] newsImages = new YdNetworkImageView[3];

    public AdCardViewHolder3x(ViewGroup parent, int resId) {
        super(parent, resId);
        newsImages[0] = (YdNetworkImageView) findView(R.id.news_img1);
        newsImages[1] = (YdNetworkImageView) findView(R.id.news_img2);
        newsImages[2] = (YdNetworkImageView) findView(R.id.news_img3);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        if (ad.image_urls != null && ad.image_urls.length > 0) {
            // The loop stops at the shorter of the two arrays. Extra URLs are ignored, and slots
            // past the last URL, or whose URL is empty, are not touched here.
            for (int i = 0; i < newsImages.length && i < ad.image_urls.length; i++) {
                String url = ad.image_urls[i];
                if (!TextUtils.isEmpty(url)) {
                    loadImage(newsImages[i], url, 0);
                }
            }
        }
    }
}
