/*
 * Supplies TalkPageDataSource instances for dependency injection: each get() call takes a
 * FeedAdRepository and a CardRepoHelper from the two providers and builds a new data source from
 * them.
 */
package unnamed;

import javax.inject.Provider;

public final class TalkPageDataSource_Factory implements TypedProvider<TalkPageDataSource> {

    public final Provider<FeedAdRepository> firstProvider;
    public final Provider<CardRepoHelper> secondProvider;

    public TalkPageDataSource_Factory(
            Provider<FeedAdRepository> firstProvider,
            Provider<CardRepoHelper> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public TalkPageDataSource get() {
        return provideInstance(firstProvider, secondProvider);
    }

    public static TalkPageDataSource_Factory create(
            Provider<FeedAdRepository> firstProvider,
            Provider<CardRepoHelper> secondProvider) {
        return new TalkPageDataSource_Factory(firstProvider, secondProvider);
    }

    /**
     * Builds a new instance on every call, with no caching, so two get() calls give two separate
     * data sources.
     */
    public static TalkPageDataSource provideInstance(
            Provider<FeedAdRepository> firstProvider,
            Provider<CardRepoHelper> secondProvider) {
        return new TalkPageDataSource(firstProvider.get(), secondProvider.get());
    }
}
