/*
 * Single-image version of AdCardBasedTemplate. initViews sets the image view's height from the
 * screen width, once. bindData shows or hides that view depending on whether the ad has an image
 * URL.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate2x extends AdCardBasedTemplate {

    YdNetworkImageView imageView;

    public AdCardTemplate2x(Context context) {
        super(context);
    }

    public AdCardTemplate2x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate2x(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            imageView = (YdNetworkImageView) findViewById(2131624155);
            LayoutParams lps = (LayoutParams) imageView.getLayoutParams();
            imageView.measure(lps.width, lps.height);

            float frameMarginHorizontal = getResources().getDimension(2131296515);
            float frameMarginVertical = getResources().getDimension(2131296515);
            // The screen width minus the same margin dimension twice, halved; e.g. 1080 px with 24
            // px margins gives (1080 - 48) * 500 / 1000 = 516 px.
            float w = (HipuApplication.getInstance().screenWidth - frameMarginHorizontal - frameMarginVertical) * 500 / 1000; // 2:1 ratio
            lps.height = (int) w;
            imageView.setLayoutParams(lps);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (TextUtils.isEmpty(adData.imageUrl)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            loadImage(imageView, adData.imageUrl, 0);
        }
    }
}
