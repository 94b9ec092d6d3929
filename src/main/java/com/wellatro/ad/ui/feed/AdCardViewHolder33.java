/*
 * Feed ad card with a ratio image wrapped in a tag widget. bindContent gives the whole ad to the
 * widget, then loads its inner image through an overridden loadImage that hides the image for
 * empty URLs and otherwise loads with a listener. When a drawable arrives, the listener converts
 * it to a bitmap and hands it back to the tag widget.
 */
package com.wellatro.ad.ui.feed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdRatioImageWithTag;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.ImageLoadListener;
import unnamed.BitmapProcessor;

public class AdCardViewHolder33 extends AdCardWithFeedbackViewHolder {

    public AdRatioImageWithTag imageWithTag;
    public YdRatioImageView ratioImage;

    public AdCardViewHolder33(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_33);

        imageWithTag = (AdRatioImageWithTag) findView(R.id.imageWithTag);
        // The inner image belongs to the tag widget, so it may be null; bindContent checks before
        // loading.
        ratioImage = imageWithTag.getRatioImage();
        imageWithTag.setOnClickListener(this);
    }

    @Override
    public void bindContent() {
        imageWithTag.setAd(ad);
        if (ratioImage != null) {
            loadImage(ratioImage, ad.getImageUrl(), 0);
        }
    }

    @Override
    public void loadImage(YdNetworkImageView imageView, String url, int type) {
        // Empty or null URLs hide the image instead of loading; a non-empty URL makes it visible
        // again, which matters for recycled holders.
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(url, type, true, false, imageLoadListener);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Initialised before the constructor body runs, so it exists whenever loadImage is called.
     */
    public ImageLoadListener imageLoadListener = new ImageLoadListener() {
        @Override
        public void onImageLoaded(Drawable drawable) {
            super.onImageLoaded(drawable);
            // Only a non-null drawable is passed on, converted to a bitmap, with false as the
            // second argument.
            if (drawable != null && imageWithTag != null) {
                imageWithTag.bindBitmap(BitmapProcessor.toBitmap(drawable), false);
            }
        }
    };
}
