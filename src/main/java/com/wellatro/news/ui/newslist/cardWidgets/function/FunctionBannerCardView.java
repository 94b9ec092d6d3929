/*
 * A banner-style function card view built on FunctionBaseCardView, with the
 * card_function_bannerimage layout and no extra child views. It replaces the base bindImage so the
 * image height follows the card's picScale and the image shows whenever a URL is present.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.ListLayoutHelper;

public class FunctionBannerCardView extends FunctionBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public FunctionBannerCardView(Context context) {
        this(context, null);
    }

    public FunctionBannerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FunctionBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_bannerimage;
    }

    @Override
    public void initExtraViews() {

    }

    @Override
    public void bindImage() {
        if (!TextUtils.isEmpty(cardData.image)) {
            // picScale is treated as width over height. For example, 2.0 gives a ratio of 1/2.0 =
            // 0.5; values outside 0.125 to 8 leave the image's current ratio as it is.
            double actualScale = cardData.picScale;
            if ((actualScale >= 0.125) && (actualScale <= 8)) {
                ((YdRatioImageView) imageView).setLengthWidthRatio((float) (1.0 / actualScale));
            }
            imageView.setVisibility(View.VISIBLE);
            // Only a plain "http:" prefix passes true as the last argument; "https:" and other
            // forms pass false.
            if (cardData.image.startsWith("http:")) {
                imageView.setImageUrl(cardData.image, 1, true);
            } else {
                imageView.setImageUrl(cardData.image, 1, false);
            }
        } else {
            // With no image URL, the banner collapses entirely.
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindExtraViews() {

    }

    @Override
    public void onInflated() {
    }
}
