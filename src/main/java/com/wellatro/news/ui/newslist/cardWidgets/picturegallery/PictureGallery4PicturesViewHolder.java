/*
 * Binds a picture-gallery card with four equal images, with its title scaled from 17.
 * bindPictures, called last in the base bindExtras, needs four or more URLs and light mode. URLs 0
 * to 3 then go to the four views in order, each at a requested 300x200, and the count is shown.
 * With three or fewer URLs it shows no partial grid; all four views and the count are hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardPresenter7;
import unnamed.FontSizeManager;
import unnamed.VPlusIconResolver;

public class PictureGallery4PicturesViewHolder extends PictureGalleryBaseViewHolder {
    public final YdRatioImageView imageOne;
    public final YdRatioImageView imageTwo;
    public final YdRatioImageView imageThree;
    public final YdRatioImageView imageFour;

    public PictureGallery4PicturesViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_picturegallery_four_pictures, CardPresenter7.create());
        imageOne = (YdRatioImageView) findView(R.id.img_one);
        imageTwo = (YdRatioImageView) findView(R.id.img_two);
        imageThree = (YdRatioImageView) findView(R.id.img_three);
        imageFour = (YdRatioImageView) findView(R.id.img_four);
        titleView.setTextSize(FontSizeManager.scaleTextSize(17.0F));
    }

    @Override
    public void bindPictures() {
        // For example, five URLs fill the four views and the fifth is ignored; three URLs hide all
        // four views.
        if (item.imageUrls != null && item.imageUrls.size() >= 4 && VPlusIconResolver.isLightMode()) {
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setCustomizedImageSize(300, 200);
            imageOne.setImageUrl(item.imageUrls.get(0), 5, false);
            imageTwo.setVisibility(View.VISIBLE);
            imageTwo.setCustomizedImageSize(300, 200);
            imageTwo.setImageUrl(item.imageUrls.get(1), 5, false);
            imageThree.setVisibility(View.VISIBLE);
            imageThree.setCustomizedImageSize(300, 200);
            imageThree.setImageUrl(item.imageUrls.get(2), 5, false);
            imageFour.setVisibility(View.VISIBLE);
            imageFour.setCustomizedImageSize(300, 200);
            imageFour.setImageUrl(item.imageUrls.get(3), 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            imageOne.setVisibility(View.GONE);
            imageTwo.setVisibility(View.GONE);
            imageThree.setVisibility(View.GONE);
            imageFour.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }
}
