/*
 * Paged load-more use case over the lock-screen channel repository that passes the repository and
 * two schedulers to PagedUseCase and keeps only News items in the results.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;

import io.reactivex.Scheduler;

import unnamed.ChannelRequest;
import unnamed.NewsListRequest;
import unnamed.PagedUseCase;

public class LockScreenLoadMoreUseCase extends PagedUseCase<Card, ChannelRequest, NewsListRequest> {

    public LockScreenLoadMoreUseCase(LockScreenChannelRepository repository, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Added at construction, before any request can run.
        this.addTransformer(new LockScreenFeedFilterNoNewsCardTransformer<>());
    }
}
