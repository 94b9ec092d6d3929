/*
 * A free audio card holder that reuses AudioBaseViewHolder with the audio card layout and a click
 * handler from XimaAlbumClickHandler.create().
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;

import unnamed.XimaAlbumClickHandler;

/**
 * Description : Viewholder to display free fm card.<br/>
 */
public class FmFreeAudioViewHolder extends AudioBaseViewHolder<FMPayAudioCard, XimaAlbumClickHandler> {

    public FmFreeAudioViewHolder(final ViewGroup parent) {
        super(parent, R.layout.audio_card_ns, XimaAlbumClickHandler.create());
    }
}
