/*
 * Provides the refresh transformer set from LockScreenFeedTransformerModule after a Preconditions4
 * null check.
 */
package com.wellatro.news.lockscreen.feed.inject;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.NewsListRequest;
import unnamed.Preconditions4;
import unnamed.TypedProvider;

public final class LockScreenFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {

    /**
     * The set is not cached; the module method runs on each get().
     */
    public final LockScreenFeedTransformerModule module;

    public LockScreenFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory(LockScreenFeedTransformerModule module) {
        this.module = module;
    }

    /**
     * Static construction helper, equivalent to calling the constructor with the same module.
     */
    public static LockScreenFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory create(LockScreenFeedTransformerModule module) {
        return new LockScreenFeedTransformerModule_ProvideRefreshUseCaseTransformerFactory(module);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideInstance(LockScreenFeedTransformerModule module) {
        return proxyProvideRefreshUseCaseTransformer(module);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> proxyProvideRefreshUseCaseTransformer(LockScreenFeedTransformerModule instance) {
        // With the shown module the set holds one NonMiguCardFilter. Each call yields a distinct
        // set and filter instance, so adding to one set does not affect later ones.
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = instance.provideRefreshUseCaseTransformer();
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    /**
     * Every get() repeats the module call and the null check.
     */
    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideInstance(module);
    }

}
