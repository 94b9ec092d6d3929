/*
 * Upload-progress video cell that uses the wide layout and leaves all behaviour to
 * BaseUploadingVideoViewHolder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.ViewGroup;

import com.oppo.news.R;

public class UploadingVideoCardWideViewHolder extends BaseUploadingVideoViewHolder {
    public UploadingVideoCardWideViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_uploading_video_wide);
    }
}
