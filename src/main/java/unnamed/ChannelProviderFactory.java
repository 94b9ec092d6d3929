package unnamed;

/**
 * Every get() builds a new CollectionViewModel; nothing is cached here.
 */
public final class ChannelProviderFactory implements TypedProvider<CollectionViewModel> {
    public final nv6<CardRepoHelper> firstProvider;
    public final nv6<VideoCollectionFetcher> secondProvider;

    public ChannelProviderFactory(nv6<CardRepoHelper> firstProvider, nv6<VideoCollectionFetcher> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ChannelProviderFactory create(nv6<CardRepoHelper> firstProvider, nv6<VideoCollectionFetcher> secondProvider) {
        return new ChannelProviderFactory(firstProvider, secondProvider);
    }

    public static CollectionViewModel provideChannel(nv6<CardRepoHelper> cardRepoHelperProvider, nv6<VideoCollectionFetcher> videoCollectionFetcherProvider) {
        // Both dependencies are taken from their providers at call time, in constructor order.
        return new CollectionViewModel(cardRepoHelperProvider.get(), videoCollectionFetcherProvider.get());
    }

    @Override
    public CollectionViewModel get() {
        return provideChannel(this.firstProvider, this.secondProvider);
    }

}
