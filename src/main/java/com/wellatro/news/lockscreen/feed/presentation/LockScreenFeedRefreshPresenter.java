/*
 * Specialises RefreshPresenter for Card items, with ChannelRequest and NewsListRequest as its
 * other type arguments.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ChannelRequest;
import unnamed.NewsListRequest;

public class LockScreenFeedRefreshPresenter extends RefreshPresenter<Card, ChannelRequest, NewsListRequest> {

    public LockScreenFeedRefreshPresenter(@NonNull LockScreenRefreshUseCase refreshUseCase,
                                          @NonNull LockScreenLoadMoreUseCase nextPageUseCase) {
        // Only the refresh and next-page use cases are supplied; the first, fourth and fifth base
        // arguments are passed as null.
        super(null, refreshUseCase, nextPageUseCase, null, null);
    }
}
