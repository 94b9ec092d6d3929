/*
 * Binds a picture-gallery card as a row of three equal images, reusing the news image-line layout.
 * Unlike the other gallery holders, its constructor leaves the title size as the layout defines
 * it. bindPictures needs three or more URLs and light mode; it then loads the first three at
 * 300x200 each and shows the count. Otherwise it hides all three images and the count.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardPresenter7;
import unnamed.VPlusIconResolver;

public class PictureGallery3EqualSizePicturesViewHolder extends PictureGalleryBaseViewHolder {
    public final YdRatioImageView imageOne;
    public final YdRatioImageView imageTwo;
    public final YdRatioImageView imageThree;

    public PictureGallery3EqualSizePicturesViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_item_imgline_ns, CardPresenter7.create());
        // Ids follow the image-line layout (news_img1 to news_img3), not the img_one style of the
        // other gallery layouts.
        imageOne = (YdRatioImageView) findView(R.id.news_img1);
        imageTwo = (YdRatioImageView) findView(R.id.news_img2);
        imageThree = (YdRatioImageView) findView(R.id.news_img3);
    }

    @Override
    public void bindPictures() {
        if (item.imageUrls != null && item.imageUrls.size() >= 3 && VPlusIconResolver.isLightMode()) {
            imageOne.setVisibility(View.VISIBLE);
            imageOne.setCustomizedImageSize(300, 200);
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
