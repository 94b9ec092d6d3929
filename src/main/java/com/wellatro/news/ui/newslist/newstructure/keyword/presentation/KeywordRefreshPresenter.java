/*
 * RefreshPresenter fixed to Card items, RefreshParams requests and ChannelCardList results for
 * keyword channels.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListPresenter4;
import unnamed.CardPresenter;
import unnamed.CardTransformerPresenter3;
import unnamed.ChannelCardList;
import unnamed.RefreshParams;

public class KeywordRefreshPresenter extends RefreshPresenter<Card, RefreshParams, ChannelCardList> {
    public KeywordRefreshPresenter(@NonNull CardListPresenter4 cardListPresenter, @NonNull CardPresenter cardPresenter, @NonNull CardTransformerPresenter3 cardTransformerPresenter) {
        // Only the three card presenters are supplied; the parent's first and last constructor
        // arguments are passed as null.
        super(null, cardListPresenter, cardPresenter, cardTransformerPresenter, null);
    }
}
