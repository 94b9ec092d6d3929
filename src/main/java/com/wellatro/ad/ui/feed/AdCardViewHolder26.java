/*
 * Feed ad card with a call button and one small image, laid out with the shared multi-image
 * sizing. It swaps in its own source text view after the parent binds views, keeps the date
 * visible, uses a 14 sp scaled source size, and labels the call button from the ad or a default
 * string.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.FontSizeManager;
import unnamed.AdImageLayoutUtils;

public class AdCardViewHolder26 extends AdCardWithCallViewHolder {

    public final YdNetworkImageView smallImage;

    public AdCardViewHolder26(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_26);
        smallImage = (YdNetworkImageView) findView(R.id.small_image);
        // Sizes the image like one cell of a multi-image row so it lines up with other feed cards.
        AdImageLayoutUtils.setMultiImageLayout(smallImage);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Runs after super.bindViews so this layout's ad_26_source replaces whatever source view
        // the parent found.
        sourceView = (TextView) findView(R.id.ad_26_source);
    }

    @Override
    public boolean shouldHideDate() {
        return false;
    }

    @Override
    public float getSourceTextSize() {
        return FontSizeManager.scaleTextSize(14f);
    }

    @Override
    public void bindContent() {
        // The layout may lack a call button, so sizing and labelling are skipped when it is null.
        if (callButton != null) {
            AdImageLayoutUtils.setFirstImageWidth(callButton);

            // A non-empty huodongButtonName becomes the label; otherwise the default ad_call
            // string is used, which also clears a label left by a recycled ad.
            if (!TextUtils.isEmpty(ad.huodongButtonName)) {
                callButton.setText(ad.huodongButtonName);
            } else {
                callButton.setText(R.string.ad_call);
            }
        }

        // Loading goes through AdImageLayoutUtils with type 3 rather than the holder's own
        // loadImage.
        AdImageLayoutUtils.loadImage(smallImage, ad.getImageUrl(), 3);
    }
}
