/*
 * A view-holder version of the banner function card, using the card_function_bannerimage layout
 * through FunctionBaseViewHolder and adding no extra views. Its bindImage sizes the image from
 * picScale and, unlike the base holder, ignores light mode.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

public class FunctionBannerViewHolder extends FunctionBaseViewHolder {
    public FunctionBannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_function_bannerimage);
    }

    @Override
    public void initExtraViews() {

    }

    @Override
    public void bindImage() {
        if (!TextUtils.isEmpty(cardData.image)) {
            // Scale and ratio are inverses: picScale 4 sets a ratio of 0.25, and scales below
            // 0.125 or above 8 keep the existing ratio.
            double actualScale = cardData.picScale;
            if ((actualScale >= 0.125) && (actualScale <= 8)) {
                ((YdRatioImageView) imageView).setLengthWidthRatio((float) (1.0 / actualScale));
            }
            imageView.setVisibility(View.VISIBLE);
            // The last argument is true only for URLs starting with "http:".
            if (cardData.image.startsWith("http:")) {
                imageView.setImageUrl(cardData.image, 1, true);
            } else {
                imageView.setImageUrl(cardData.image, 1, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindExtraViews() {

    }
}
