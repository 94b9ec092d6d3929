/*
 * Reuses the out-of-channel big-picture gallery binding and then applies the font-setting title
 * size, so the title matches other theme-channel cards.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelBigPictureViewHolder;

import unnamed.FontSizeUtils;

public class ThemeChannelPictureGalleryBigPictureViewHolder extends PictureGalleryOutsideChannelBigPictureViewHolder {

    public ThemeChannelPictureGalleryBigPictureViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindPictures() {
        super.bindPictures();
        // This runs after super.bindPictures(), so this size is the one left on the title.
        titleView.setTextSize(FontSizeUtils.getTitleTextSize());
    }
}
