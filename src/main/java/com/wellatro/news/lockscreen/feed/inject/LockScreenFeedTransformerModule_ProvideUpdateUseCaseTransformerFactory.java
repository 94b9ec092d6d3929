/*
 * Provides the update transformer set, typed over ItemListResult of Card rather than
 * NewsListRequest, from LockScreenFeedTransformerModule after a null check.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

import unnamed.ItemListResult;
import unnamed.Preconditions4;
import unnamed.TypedProvider;

public final class LockScreenFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {

    /**
     * Only the module is held; the set is produced on demand.
     */
    public final LockScreenFeedTransformerModule module;

    public LockScreenFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory(LockScreenFeedTransformerModule module) {
        this.module = module;
    }

    public static LockScreenFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory create(LockScreenFeedTransformerModule module) {
        return new LockScreenFeedTransformerModule_ProvideUpdateUseCaseTransformerFactory(module);
    }

    /**
     * Shared by get() and static callers, so both paths run the same null check.
     */
    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideInstance(LockScreenFeedTransformerModule module) {
        return proxyProvideUpdateUseCaseTransformer(module);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> proxyProvideUpdateUseCaseTransformer(LockScreenFeedTransformerModule instance) {
        // The shown module returns a fresh empty LinkedHashSet here, so the update use case
        // receives no transformers from this provider.
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.provideUpdateUseCaseTransformer();
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    /**
     * No memoisation: two get() calls return two distinct sets.
     */
    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return provideInstance(module);
    }

}
