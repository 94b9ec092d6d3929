/*
 * Refresh presenter for an FM station's content list, typed to Card items, a KeyedItem request and
 * a PagedItemList of Card results.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListPresenter11;
import unnamed.CardStreamController;
import unnamed.CardTransformPresenter;
import unnamed.KeyedItem;
import unnamed.PagedItemList;

public class FMContentListRefreshPresenter extends RefreshPresenter<Card, KeyedItem, PagedItemList<Card>> {
    public FMContentListRefreshPresenter(@NonNull CardStreamController controller,
                                         @NonNull CardListPresenter11 cardListPresenter,
                                         @NonNull CardTransformPresenter cardTransPresenter) {
        // The stream controller, list presenter and transform presenter fill the second to fourth
        // base-class slots; the first and last slots are null.
        super(
                null,
                controller,
                cardListPresenter,
                cardTransPresenter,
                null
        );
    }
}
