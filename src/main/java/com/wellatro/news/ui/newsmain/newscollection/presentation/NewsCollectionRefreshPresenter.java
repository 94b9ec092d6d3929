/*
 * RefreshPresenter typed for cards, collection requests and card list pages. It adds no behaviour
 * beyond choosing its constructor arguments.
 */
package com.wellatro.news.ui.newsmain.newscollection.presentation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListPage;
import unnamed.CardListPresenter3;
import unnamed.CardPresenter2;
import unnamed.CollectionRequest;

public class NewsCollectionRefreshPresenter extends RefreshPresenter<Card, CollectionRequest, CardListPage> {
    public NewsCollectionRefreshPresenter(@NonNull CardPresenter2 cardPresenter, @Nullable CardListPresenter3 cardListPresenter) {
        // Only the card and card list presenters are supplied; the first, fourth and fifth base
        // arguments are null.
        super(null,cardPresenter, cardListPresenter, null, null);
    }
}
