package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the flash-news (kuaixun) channel loader: refresh strategy, list fetcher, channel card source and card repo helper.
 */
public final class CardSourceFactory implements Factory<FlashNewsChannelLoader> {
    public final Provider<ChannelRefreshStrategy> strategyProvider;
    public final Provider<FlashNewsListFetcher> fetcherProvider;
    public final Provider<ChannelCardsSource> cardsSourceProvider;
    public final Provider<CardRepoHelper> helperProvider;

    public CardSourceFactory(Provider<ChannelRefreshStrategy> strategyProvider, Provider<FlashNewsListFetcher> fetcherProvider, Provider<ChannelCardsSource> cardsSourceProvider, Provider<CardRepoHelper> helperProvider) {
        this.strategyProvider = strategyProvider;
        this.fetcherProvider = fetcherProvider;
        this.cardsSourceProvider = cardsSourceProvider;
        this.helperProvider = helperProvider;
    }

    public static CardSourceFactory create(Provider<ChannelRefreshStrategy> strategyProvider, Provider<FlashNewsListFetcher> fetcherProvider, Provider<ChannelCardsSource> cardsSourceProvider, Provider<CardRepoHelper> helperProvider) {
        return new CardSourceFactory(strategyProvider, fetcherProvider, cardsSourceProvider, helperProvider);
    }

    /** Builds a new FlashNewsChannelLoader on every get(), reading each provider in constructor order. */
    @Override
    public FlashNewsChannelLoader get() {
        return new FlashNewsChannelLoader(strategyProvider.get(), fetcherProvider.get(), cardsSourceProvider.get(), helperProvider.get());
    }
}
