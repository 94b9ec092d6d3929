/*
 * RefreshPresenter specialised to Card items, ChannelRequestParams requests and CardList2 results.
 * It adds no behavior beyond passing its three collaborators to the base constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardList2;
import unnamed.CardListPresenter6;
import unnamed.CardListPresenter7;
import unnamed.CardTransformerPresenter5;
import unnamed.ChannelRequestParams;

public class MiguFullProgramRefreshPresenter extends RefreshPresenter<Card, ChannelRequestParams, CardList2> {

    public MiguFullProgramRefreshPresenter(@NonNull CardListPresenter7 cardListPresenter,
                                           @NonNull CardTransformerPresenter5 cardTransformerPresenter,
                                           @NonNull CardListPresenter6 cardViewTypePresenter) {
        // The first and third base arguments are null; only the card list, transformer and
        // view-type presenters are supplied.
        super(null, cardListPresenter, null, cardTransformerPresenter, cardViewTypePresenter);
    }
}
