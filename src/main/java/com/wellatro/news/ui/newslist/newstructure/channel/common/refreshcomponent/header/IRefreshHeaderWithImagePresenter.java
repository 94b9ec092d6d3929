package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.graphics.Bitmap;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

/**
 * Description: presenter that supplies images to a refresh header. It is only responsible for loading
 * images; how they are shown is up to the view.
 */
public interface IRefreshHeaderWithImagePresenter extends IColorfulRefreshHeaderPresenter {
    interface ImageHeaderView extends ColorfulHeaderView {
        void showImage(Bitmap bitmap);

        /**
         * Clears the shown image when there is nothing to show.
         */
        void resetImage();
    }

    /**
     * Loads an image and hands it to the view through showImage or resetImage.
     */
    void loadImages();
}
