/*
 * Binds a picture-gallery card with two small images above one large one, with its title scaled
 * from 17. bindPictures, run last by the base bindExtras, needs at least three URLs and light
 * mode. URLs 0 and 1 then fill the top pair at 300x200 and URL 2 fills the bottom image at
 * 900x600, the mirror of the one-above-two layout. Otherwise the images and the count label are
 * hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardPresenter7;
import unnamed.FontSizeManager;
import unnamed.VPlusIconResolver;

public class PictureGallery2Above1BottomPicturesViewHolder extends PictureGalleryBaseViewHolder {
    public final YdRatioImageView imageOne;
    public final YdRatioImageView imageTwo;
    public final YdRatioImageView imageThree;

    public PictureGallery2Above1BottomPicturesViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_picturegallery_2_above_1_bottom_pictures, CardPresenter7.create());
        imageOne = (YdRatioImageView) findView(R.id.img_one);
        imageTwo = (YdRatioImageView) findView(R.id.img_two);
        imageThree = (YdRatioImageView) findView(R.id.img_three);
        titleView.setTextSize(FontSizeManager.scaleTextSize(17.0F));
    }

    @Override
    public void bindPictures() {
        // Only the first three URLs are used; fewer than three, or light mode being off, hides the
        // whole picture area.
        if (item.imageUrls != null && item.imageUrls.size() >= 3 && VPlusIconResolver.isLightMode()) {
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setCustomizedImageSize(300, 200);
            imageOne.setImageUrl(item.imageUrls.get(0), 5, false);
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(300, 200);
            imageTwo.setImageUrl(item.imageUrls.get(1), 5, false);
            imageThree.setVisibility(View.VISIBLE);
            imageThree.setCustomizedImageSize(900, 600);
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
