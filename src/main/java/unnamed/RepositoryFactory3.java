package unnamed;

/**
 * Builds a new TalkPageDataSource on every get; nothing is cached.
 */
public final class RepositoryFactory3 implements TypedProvider<TalkPageDataSource> {

    public final nv6<FeedAdRepository> firstProvider;
    public final nv6<CardRepoHelper> secondProvider;

    public RepositoryFactory3(
            nv6<FeedAdRepository> firstProvider,
            nv6<CardRepoHelper> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public TalkPageDataSource get() {
        return provideInstance(firstProvider, secondProvider);
    }

    public static RepositoryFactory3 create(
            nv6<FeedAdRepository> firstProvider,
            nv6<CardRepoHelper> secondProvider) {
        return new RepositoryFactory3(firstProvider, secondProvider);
    }

    /**
     * Both providers are resolved on each call, first then second, and passed in that order.
     */
    public static TalkPageDataSource provideInstance(
            nv6<FeedAdRepository> firstProvider,
            nv6<CardRepoHelper> secondProvider) {
        return new TalkPageDataSource(firstProvider.get(), secondProvider.get());
    }
}
