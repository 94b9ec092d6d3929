/*
 * Binds a picture-gallery card in the theme-channel list, using a layout with one large picture on
 * the left and two on the right. The base gallery holder calls bindPictures, which sizes the title
 * from the font setting, shows or hides the summary, and then fills or hides the image block.
 * Every step casts item to PictureGalleryCard, so this holder expects only that card type.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryBaseViewHolder;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import unnamed.CardPresenter7;
import unnamed.FontSizeUtils;
import unnamed.ProfileIconUtils;

public class ThemeChannelPictureGallery1Left2RightPicturesViewHolder extends PictureGalleryBaseViewHolder {

    public TextView summaryView;
    public final ThemeChannel1Left2RightImagesLayout imagesLayout;

    public ThemeChannelPictureGallery1Left2RightPicturesViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_themechannel_1_left_2_right_image, CardPresenter7.create());
        summaryView = (TextView) findView(R.id.news_summary);
        imagesLayout = (ThemeChannel1Left2RightImagesLayout) findView(R.id.three_image);
    }

    @Override
    public void bindPictures() {
        titleView.setTextSize(FontSizeUtils.getTitleTextSize());
        bindSummary();
        // The image block needs at least three URLs and light mode; for example, a card with two
        // URLs or a null list sets the block to GONE.
        if (((PictureGalleryCard) item).imageUrls == null || ((PictureGalleryCard) item).imageUrls.size() < 3
                || !(ProfileIconUtils.isLightMode())) {
            imagesLayout.setVisibility(View.GONE);
        } else {
            imagesLayout.setData(item);
        }
    }

    public final void bindSummary() {
        // A null or empty summary hides the view; otherwise it is made visible again, because a
        // recycled holder may still carry GONE from an earlier card.
        if (TextUtils.isEmpty(((PictureGalleryCard) item).summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(((PictureGalleryCard) item).summary);
        }
    }
}
