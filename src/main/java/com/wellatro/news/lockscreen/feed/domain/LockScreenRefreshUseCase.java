/*
 * Refresh use case over the lock-screen channel repository, built on BaseListPresenter with two
 * schedulers, that adds the same News-only filter as the load-more use case.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;

import io.reactivex.Scheduler;

import unnamed.BaseListPresenter;
import unnamed.ChannelRequest;
import unnamed.NewsListRequest;

public class LockScreenRefreshUseCase extends BaseListPresenter<Card, ChannelRequest, NewsListRequest> {

    public LockScreenRefreshUseCase(LockScreenChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Refreshed and paged lists are therefore filtered alike.
        this.addTransformer(new LockScreenFeedFilterNoNewsCardTransformer<>());
    }
}
