/*
 * Refresh presenter for the Migu TV channel that turns ChannelPayload data into Card items,
 * reporting TransformerInput on completion. It only hands the card presenter and transformer to
 * RefreshPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ChannelPayload;
import unnamed.CardTransformerPresenter4;
import unnamed.CardTransformerPresenterB;
import unnamed.TransformerInput;

/**
 * Channel migu refresh presenter.
 */

public class MiguTvChannelRefreshPresenter extends RefreshPresenter<Card, ChannelPayload, TransformerInput> {

    public MiguTvChannelRefreshPresenter(@NonNull CardTransformerPresenter4 cardPresenter,
                                         @NonNull CardTransformerPresenterB transformer) {
        // The other three RefreshPresenter slots are passed as null.
        super(null, cardPresenter, null, transformer, null);
    }

}
