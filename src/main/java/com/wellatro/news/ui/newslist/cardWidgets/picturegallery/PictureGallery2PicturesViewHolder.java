/*
 * Binds a picture-gallery card with two side-by-side images, with its title scaled from 17. With
 * at least two URLs and light mode, bindPictures loads the first two at a requested 600x900 and
 * shows the count. That portrait ratio differs from the 300x200 or 900x600 used by the other
 * gallery layouts. Otherwise both images and the count are hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardPresenter7;
import unnamed.FontSizeManager;
import unnamed.VPlusIconResolver;

public class PictureGallery2PicturesViewHolder extends PictureGalleryBaseViewHolder {
    public final YdRatioImageView imageOne;
    public final YdRatioImageView imageTwo;

    public PictureGallery2PicturesViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_picturegallery_two_pictures, CardPresenter7.create());
        imageOne = (YdRatioImageView) findView(R.id.image_one);
        imageTwo = (YdRatioImageView) findView(R.id.image_two);
        titleView.setTextSize(FontSizeManager.scaleTextSize(17.0F));
    }

    @Override
    public void bindPictures() {
        // A card with a single URL shows no pictures in this layout rather than one image.
        if (item.imageUrls != null && item.imageUrls.size() >= 2 && VPlusIconResolver.isLightMode()) {
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setCustomizedImageSize(600, 900);
            imageOne.setImageUrl(item.imageUrls.get(0), 5, false);
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(600, 900);
            imageTwo.setImageUrl(item.imageUrls.get(1), 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }
}
