/*
 * Download-capable large-image card. The parent's content is bound first, then the large image is
 * loaded, or hidden when the ad has no image URL. The two-argument constructor lets a subclass
 * swap the layout.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 卡片2_1：带下载的大图卡片，无图片时隐藏大图
 */
public class AdCardViewHolder21 extends AdCardWithDownloadViewHolder {

    public YdNetworkImageView largeImage;

    public AdCardViewHolder21(ViewGroup parent, int layout) {
        super(parent, layout);

        largeImage = (YdNetworkImageView) findView(R.id.large_image);
    }

    public AdCardViewHolder21(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_21);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        if (TextUtils.isEmpty(ad.getImageUrl())) {
            largeImage.setVisibility(View.GONE);
        } else {
            loadImage(largeImage, ad.getImageUrl(), 0);
        }
    }
}
