package unnamed;

import javax.inject.Provider;

/**
 * Builds a new TalkPageDataSource on every get; nothing is cached.
 */
public final class RepositoryFactory3 implements TypedProvider<TalkPageDataSource> {

    public final Provider<FeedAdRepository> firstProvider;
    public final Provider<CardRepoHelper> secondProvider;

    public RepositoryFactory3(
            Provider<FeedAdRepository> firstProvider,
            Provider<CardRepoHelper> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public TalkPageDataSource get() {
        return provideInstance(firstProvider, secondProvider);
    }

    public static RepositoryFactory3 create(
            Provider<FeedAdRepository> firstProvider,
            Provider<CardRepoHelper> secondProvider) {
        return new RepositoryFactory3(firstProvider, secondProvider);
    }

    /**
     * Both providers are resolved on each call, first then second, and passed in that order.
     */
    public static TalkPageDataSource provideInstance(
            Provider<FeedAdRepository> firstProvider,
            Provider<CardRepoHelper> secondProvider) {
        return new TalkPageDataSource(firstProvider.get(), secondProvider.get());
    }
}
