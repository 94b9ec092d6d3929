/*
 * Adds a second image to the app template: after the parent binds the text and the first image,
 * the entry at index 1 of imageUrls, when present, goes to an extra image view.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate10 extends AdAppTemplate5 {
    private final static String TAG = AdCardTemplate10.class.getSimpleName();
    private YdNetworkImageView secondImageView;

    public AdCardTemplate10(Context context) {
        super(context);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            secondImageView = (YdNetworkImageView) findViewById(2131624155);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        // At least two URLs are needed; with zero or one, or a null array, the second view keeps
        // its visibility and image from the last bind.
        if (adData.imageUrls != null && adData.imageUrls.length > 1) {
            String secondImageUrl = adData.imageUrls[1];
            if (TextUtils.isEmpty(secondImageUrl)) {
                secondImageView.setVisibility(View.GONE);
            } else {
                // Visibility is set here because loadImage changes it only when the list allows
                // images to load.
                secondImageView.setVisibility(View.VISIBLE);
                loadImage(secondImageView, secondImageUrl, 0);
            }
        }
    }
}
