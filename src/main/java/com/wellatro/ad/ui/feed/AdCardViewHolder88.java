/*
 * Ad card showing a small image with location, phone and description text. The single-argument
 * constructor uses the ad_news_list_88 layout, and the other accepts any layout with the same view
 * ids. bindContent copies the three text fields from the ad and loads its image URL.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

// ad_news_list_88
// 定位info   电话info   小图片  desc
public class AdCardViewHolder88 extends AdCardWithFeedbackViewHolder {
    public YdNetworkImageView image;
    public TextView locationView, phoneView, descView;

    public AdCardViewHolder88(ViewGroup container, int resId) {
        super(container, resId);

        image = (YdNetworkImageView) findView(R.id.small_image);
        locationView = (TextView) findView(R.id.location_info);
        phoneView = (TextView) findView(R.id.phone_info);
        descView = (TextView) findView(R.id.desc);
    }

    public AdCardViewHolder88(ViewGroup container) {
        this(container, R.layout.ad_news_list_88);
    }

    @Override
    public void bindContent() {
        locationView.setText(ad.locationInfo);
        phoneView.setText(ad.phoneNumber);
        descView.setText(ad.actionDescription);
        loadImage(image, ad.getImageUrl(), 0);
    }
}
