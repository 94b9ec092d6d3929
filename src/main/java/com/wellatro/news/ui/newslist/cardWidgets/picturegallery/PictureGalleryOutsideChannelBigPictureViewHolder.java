/*
 * Shows a picture gallery card with one large image. The constructor inflates the layout, finds
 * the image and scales the title font, and bindPictures decides whether the image and the picture
 * count appear.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardPresenter7;
import unnamed.CardActionHelper;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.ProfileIconUtils;

public class PictureGalleryOutsideChannelBigPictureViewHolder extends PictureGalleryBaseViewHolder {
    public final YdRatioImageView ratioImage;

    public PictureGalleryOutsideChannelBigPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_picturegallery_outsidechannel_bigimage_ns, CardPresenter7.create());
        ratioImage = (YdRatioImageView) findView(R.id.news_image);
        TextView titleTv = (TextView) findView(R.id.news_title);
        titleTv.setTextSize(FontSizeManager.getScaledSize(17.0F));
    }

    @Override
    public void bindPictures() {
        // The image and the picture count stay GONE, taking no space, unless the card has a
        // non-empty image URL and isLightMode reports true.
        if (!TextUtils.isEmpty(item.image) && ProfileIconUtils.isLightMode()) {
            ratioImage.setVisibility(View.VISIBLE);
            if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
                // 960x540 keeps a 16:9 frame when the new style is allowed; otherwise 1000x500
                // gives a 2:1 frame.
                ratioImage.setCustomizedImageSize(960, 540);
                ratioImage.setImageUrl(item.image, 5, false);
            } else {
                ratioImage.setCustomizedImageSize(1000, 500);
                ratioImage.setImageUrl(item.image, 5, false);
            }
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            ratioImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }
}
