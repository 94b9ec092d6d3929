package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardDataLoader;
import unnamed.VerticalQuery;
import unnamed.CardListTransformers;
import unnamed.PagedItemList;
import unnamed.CardRequestSource2;

/**
 * Refresh presenter for vertical lists: the items are Cards, the requests are VerticalQuerys and the
 * responses are PagedItemList pages.
 */
public class VerticalRefreshPresenter extends RefreshPresenter<Card, VerticalQuery, PagedItemList<Card>> {

    public VerticalRefreshPresenter(@NonNull CardRequestSource2 requestSource,
                                    @NonNull CardDataLoader dataLoader,
                                    @NonNull CardListTransformers listFilterTransform) {
        // The first and last base constructor arguments are always null. The three required
        // collaborators are passed through unchanged.
        super(null, requestSource, dataLoader, listFilterTransform, null);
    }
}
