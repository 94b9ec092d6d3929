package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardDataLoader;
import unnamed.CardItem;
import unnamed.CardListTransformers;
import unnamed.PagedItemList;
import unnamed.VerticalRequestSource;

/**
 * Refresh presenter for vertical lists: the items are Cards, the requests are CardItems and the
 * responses are PagedItemList pages.
 */
public class VerticalRefreshPresenter extends RefreshPresenter<Card, CardItem, PagedItemList<Card>> {

    public VerticalRefreshPresenter(@NonNull VerticalRequestSource requestSource,
                                    @NonNull CardDataLoader dataLoader,
                                    @NonNull CardListTransformers listFilterTransform) {
        // The first and last base constructor arguments are always null. The three required
        // collaborators are passed through unchanged.
        super(null, requestSource, dataLoader, listFilterTransform, null);
    }
}
