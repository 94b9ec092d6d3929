/*
 * Factory whose get builds a new CardCacheLoader on every call. The shared INSTANCE is the factory
 * itself, so callers never share a loader through it.
 */
package unnamed;

import dagger.internal.Factory;

public final class CardCacheLoaderProvider implements Factory<CardCacheLoader> {
    public static final CardCacheLoaderProvider INSTANCE = new CardCacheLoaderProvider();

    public static CardCacheLoaderProvider getInstance() {
        return INSTANCE;
    }

    public static CardCacheLoader newCardCacheLoader() {
        return new CardCacheLoader();
    }

    @Override
    public CardCacheLoader get() {
        return newCardCacheLoader();
    }
}
