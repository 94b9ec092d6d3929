/*
 * A large-image ad card with a subtitle panel and no download button. bindContent runs the parent
 * binding and then shows the subtitle, or hides its panel when the text is empty. loadImage puts
 * the ad image into this layout's large image with 7 as the last argument.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.AdCardCallback;

public class AdCardViewHolder474 extends AdCardViewHolder3 {


    public TextView subTitleView;
    public View subTitlePanel;

    public YdRatioImageView largeImage2;


    public AdCardViewHolder474(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_474);
    }

    public AdCardViewHolder474(ViewGroup parent, int resId) {
        super(parent, resId);
        // Holds this layout's own reference to the large image. The overridden loadImage uses it.
        largeImage2 = (YdRatioImageView) findView(R.id.large_image);
        findView(R.id.title_background);
        subTitlePanel = findView(R.id.sub_title_panel);
        subTitleView = (TextView) findView(R.id.subtitle);

        //hide download button
        findView(R.id.downloadBtnWithIcon).setVisibility(View.GONE);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        // The whole panel is hidden, not just the text view, so an empty subtitle leaves no gap.
        if (!TextUtils.isEmpty(ad.subTitle)) {
            subTitlePanel.setVisibility(View.VISIBLE);
            subTitleView.setText(ad.subTitle);
        } else {
            subTitlePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    @Override
    public void loadImage() {
        // Replaces the parent's image loading. The parent's binding calls this version for this
        // card.
        loadImage(largeImage2, ad.getImageUrl(), 7);
    }

    @Override
    public void bindAd(AdvertisementCard adCard, AdCardCallback callback) {
        super.bindAd(adCard, callback);
    }

    @Override
    public int getTrackType() {
        return 1;
    }

}
