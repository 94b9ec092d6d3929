package unnamed;

/**
 * Dagger factory of the flash-news (kuaixun) channel loader: refresh strategy, list fetcher, channel card source and card repo helper.
 */
public final class CardSourceFactory implements Factory<FlashNewsChannelLoader> {
    public final nv6<ChannelRefreshStrategy> strategyProvider;
    public final nv6<FlashNewsListFetcher> fetcherProvider;
    public final nv6<ChannelCardsSource> cardsSourceProvider;
    public final nv6<CardRepoHelper> helperProvider;

    public CardSourceFactory(nv6<ChannelRefreshStrategy> strategyProvider, nv6<FlashNewsListFetcher> fetcherProvider, nv6<ChannelCardsSource> cardsSourceProvider, nv6<CardRepoHelper> helperProvider) {
        this.strategyProvider = strategyProvider;
        this.fetcherProvider = fetcherProvider;
        this.cardsSourceProvider = cardsSourceProvider;
        this.helperProvider = helperProvider;
    }

    public static CardSourceFactory create(nv6<ChannelRefreshStrategy> strategyProvider, nv6<FlashNewsListFetcher> fetcherProvider, nv6<ChannelCardsSource> cardsSourceProvider, nv6<CardRepoHelper> helperProvider) {
        return new CardSourceFactory(strategyProvider, fetcherProvider, cardsSourceProvider, helperProvider);
    }

    /** Builds a new FlashNewsChannelLoader on every get(), reading each provider in constructor order. */
    @Override
    public FlashNewsChannelLoader get() {
        return new FlashNewsChannelLoader(strategyProvider.get(), fetcherProvider.get(), cardsSourceProvider.get(), helperProvider.get());
    }
}
