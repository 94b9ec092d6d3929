/*
 * A single-picture album card holder: AudioBaseViewHolder with the single-picture layout and a new
 * XimaAlbumCardPresenter for each holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;

import unnamed.XimaAlbumCardPresenter;

public class XiMaFMAlbumSinglePicViewHolder extends AudioBaseViewHolder<XiMaFMAlbumCard, XimaAlbumCardPresenter> {
    public XiMaFMAlbumSinglePicViewHolder(final ViewGroup parent) {
        super(parent, R.layout.card_xima_fm_album_single_picture, new XimaAlbumCardPresenter());
    }
}
