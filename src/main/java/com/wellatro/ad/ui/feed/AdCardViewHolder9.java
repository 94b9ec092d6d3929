/*
 * Large-image ad card. bindContent loads the ad's image URL into the large image view, hides that
 * view when the URL is empty, and shows the ad tag unless the ad sets noAdTag. It extends
 * AdBaseViewHolder directly, so it has no feedback toggle.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

// ad_news_list_9.xml
public class AdCardViewHolder9 extends AdBaseViewHolder {
    public YdNetworkImageView largeImage;
    public View adTagView;

    public AdCardViewHolder9(ViewGroup container) {
        super(container, R.layout.ad_news_list_9);

        largeImage = (YdNetworkImageView) findView(R.id.large_image);
        adTagView = findView(R.id.ad_tag);
    }

    @Override
    public int getTrackType() {
        return -1;
    }

    @Override
    public void bindContent() {
        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            loadImage(largeImage, ad.getImageUrl(), 7);
        }else{
            largeImage.setVisibility(View.GONE);
        }

        // The null check lets layouts without an ad_tag view use this holder.
        if (adTagView != null) {
            adTagView.setVisibility(ad.noAdTag ? View.GONE : View.VISIBLE);
        }
    }
}
