/*
 * Provider of CollectionViewModel built from two injected providers. Every get() pulls one
 * CardRepoHelper and one VideoCollectionFetcher and constructs a new view model from them, so
 * nothing is cached here.
 */
package unnamed;

import javax.inject.Provider;

public final class ChannelProviderFactory implements TypedProvider<CollectionViewModel> {
    public final Provider<CardRepoHelper> firstProvider;
    public final Provider<VideoCollectionFetcher> secondProvider;

    public ChannelProviderFactory(Provider<CardRepoHelper> firstProvider, Provider<VideoCollectionFetcher> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ChannelProviderFactory create(Provider<CardRepoHelper> firstProvider, Provider<VideoCollectionFetcher> secondProvider) {
        return new ChannelProviderFactory(firstProvider, secondProvider);
    }

    /**
     * Static form of get(): the first provider supplies the view model's first constructor
     * argument and the second provider its second. Each call asks both providers again.
     */
    public static CollectionViewModel provideChannel(Provider<CardRepoHelper> cardRepoHelperProvider, Provider<VideoCollectionFetcher> videoCollectionFetcherProvider) {
        return new CollectionViewModel(cardRepoHelperProvider.get(), videoCollectionFetcherProvider.get());
    }

    @Override
    public CollectionViewModel get() {
        return provideChannel(this.firstProvider, this.secondProvider);
    }

}
