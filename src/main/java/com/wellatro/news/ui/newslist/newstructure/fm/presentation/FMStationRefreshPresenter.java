/*
 * Refresh presenter for FM station lists, typed to Card items, an ErrorResult request and a
 * PagedItemList of Card results.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardPresenterImpl;
import unnamed.CardTransformerHost;
import unnamed.CardTransformerPresenter;
import unnamed.ErrorResult;
import unnamed.PagedItemList;

public class FMStationRefreshPresenter extends RefreshPresenter<Card, ErrorResult, PagedItemList<Card>> {
    public FMStationRefreshPresenter(@NonNull CardPresenterImpl cardPresent,
                                     @NonNull CardTransformerPresenter cardTransformerPresenter,
                                     @NonNull CardTransformerHost cardTransformerHost) {
        // The card presenter, transformer presenter and transformer host fill the second to fourth
        // base-class slots; the first and last slots are null.
        super(
                null,
                cardPresent,
                cardTransformerPresenter,
                cardTransformerHost,
                null
        );
    }
}
