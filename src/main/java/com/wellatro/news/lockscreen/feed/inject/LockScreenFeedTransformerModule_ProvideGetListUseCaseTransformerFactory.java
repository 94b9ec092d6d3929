/*
 * Provides the get-list transformer set from LockScreenFeedTransformerModule, checking it for null
 * before returning it.
 */
package com.wellatro.news.lockscreen.feed.inject;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.NewsListRequest;
import unnamed.Preconditions4;
import unnamed.TypedProvider;

public final class LockScreenFeedTransformerModule_ProvideGetListUseCaseTransformerFactory implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {

    /**
     * The module is kept rather than the set, so each get() calls the module again and receives
     * whatever set it builds then.
     */
    public final LockScreenFeedTransformerModule module;

    public LockScreenFeedTransformerModule_ProvideGetListUseCaseTransformerFactory(LockScreenFeedTransformerModule module) {
        this.module = module;
    }

    public static LockScreenFeedTransformerModule_ProvideGetListUseCaseTransformerFactory create(LockScreenFeedTransformerModule module) {
        return new LockScreenFeedTransformerModule_ProvideGetListUseCaseTransformerFactory(module);
    }

    /**
     * Static entry that skips creating a factory object; it still goes through the null check.
     */
    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideInstance(LockScreenFeedTransformerModule module) {
        return proxyProvideGetListUseCaseTransformer(module);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> proxyProvideGetListUseCaseTransformer(LockScreenFeedTransformerModule instance) {
        // With the shown module this set is a new, empty LinkedHashSet, so consumers get no
        // get-list transformers from this provider.
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = instance.provideGetListUseCaseTransformer();
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideInstance(module);
    }
}
