/*
 * Binds a picture-gallery card laid out as one large image above two small ones, with its title
 * scaled from 17. bindPictures is called by the base class at the end of bindExtras and needs at
 * least three image URLs and light mode. The first URL then goes to the top image at a requested
 * 900x600, and the next two go to the bottom images at 300x200. Otherwise all three images and the
 * picture count are hidden, leaving the title and bottom panel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardPresenter7;
import unnamed.FontSizeManager;
import unnamed.VPlusIconResolver;

public class PictureGallery1Above2BottomPicturesViewHolder extends PictureGalleryBaseViewHolder {
    public final YdRatioImageView imageOne;
    public final YdRatioImageView imageTwo;
    public final YdRatioImageView imageThree;

    public PictureGallery1Above2BottomPicturesViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_picturegallery_1_above_2_bottom_pictures, CardPresenter7.create());
        imageOne = (YdRatioImageView) findView(R.id.img_one);
        imageTwo = (YdRatioImageView) findView(R.id.img_two);
        imageThree = (YdRatioImageView) findView(R.id.img_three);
        titleView.setTextSize(FontSizeManager.scaleTextSize(17.0F));
    }

    @Override
    public void bindPictures() {
        // URLs past the third are ignored; with two or fewer, no picture is shown at all.
        if (item.imageUrls != null && item.imageUrls.size() >= 3 && VPlusIconResolver.isLightMode()) {
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setCustomizedImageSize(900, 600);
            imageOne.setImageUrl(item.imageUrls.get(0), 5, false);
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(300, 200);
            imageTwo.setImageUrl(item.imageUrls.get(1), 5, false);
            imageThree.setVisibility(View.VISIBLE);
            imageThree.setCustomizedImageSize(300, 200);
            imageThree.setImageUrl(item.imageUrls.get(2), 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }
}
