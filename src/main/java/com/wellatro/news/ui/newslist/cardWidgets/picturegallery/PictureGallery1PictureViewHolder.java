/*
 * Binds a picture-gallery card with a single image taken from item.image rather than the imageUrls
 * list. bindPictures shows it at a requested 900x600, together with the picture count, only when
 * the URL is non-empty and light mode is on, and hides both otherwise.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardPresenter7;
import unnamed.FontSizeManager;
import unnamed.VPlusIconResolver;

public class PictureGallery1PictureViewHolder extends PictureGalleryBaseViewHolder {
    public final YdRatioImageView imageOne;

    public PictureGallery1PictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_picturegallery_one_picture, CardPresenter7.create());
        imageOne = (YdRatioImageView) findView(R.id.news_image);
        // This local shadows the inherited titleView field; both come from
        // findView(R.id.news_title), so the scaling from 17 reaches the title view.
        TextView titleView = (TextView) findView(R.id.news_title);
        titleView.setTextSize(FontSizeManager.scaleTextSize(17.0F));
    }

    @Override
    public void bindPictures() {
        if (!TextUtils.isEmpty(item.image) && VPlusIconResolver.isLightMode()) {
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setCustomizedImageSize(900, 600);
            imageOne.setImageUrl(item.image, 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            imageOne.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }
}
