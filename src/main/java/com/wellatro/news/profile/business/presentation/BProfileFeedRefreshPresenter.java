/*
 * Specialises the generic RefreshPresenter to card items, FeedRequest requests and CardListAdapter
 * results, wiring in only a repository, a card refresh presenter and a list interactor.
 */
package com.wellatro.news.profile.business.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CardListInteractor;
import unnamed.CardRefreshPresenter;
import unnamed.CardListAdapter;
import unnamed.FeedRequest;
import unnamed.Repository;

public class BProfileFeedRefreshPresenter extends RefreshPresenter<Card, FeedRequest, CardListAdapter> {
    public BProfileFeedRefreshPresenter(@NonNull Repository repository,
                                        @NonNull CardRefreshPresenter cardRefreshPresenter,
                                        @NonNull CardListInteractor cardListInteractor) {
        // The first and last parent arguments are passed as null, because this constructor takes
        // no values for them.
        super(null, repository, cardRefreshPresenter, cardListInteractor, null);
    }
}
