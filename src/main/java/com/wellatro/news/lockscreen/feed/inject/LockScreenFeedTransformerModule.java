/*
 * Supplies three transformer sets for the lock-screen feed's list use cases; only the refresh set
 * has an entry, a NonMiguCardFilter.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.ItemListResult;
import unnamed.NewsListRequest;
import unnamed.NonMiguCardFilter;

public class LockScreenFeedTransformerModule {

    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideGetListUseCaseTransformer() {
        return new LinkedHashSet<>();
    }

    //中文注释：刷新时,向 RefreshUseCase 的 transformers 添加
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideRefreshUseCaseTransformer() {

        // Each call builds a new set. LinkedHashSet keeps insertion order, so a filter added later
        // comes after NonMiguCardFilter when the set is iterated.
        final Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = new LinkedHashSet<>();
        transformers.add(new NonMiguCardFilter<>());

        return transformers;
    }

    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideUpdateUseCaseTransformer() {
        return new LinkedHashSet<>();
    }

}
