package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the channel feed loader: the hot-news source, the news list loader and the offline source, joined by the card repo helper.
 */
public final class ChannelFeedLoaderFactory implements Factory<ChannelFeedLoader> {
    public final Provider<HotNewsListSource> hotNewsListSourceProvider;
    public final Provider<NewsListLoader> newsListLoaderProvider;
    public final Provider<DefaultOfflineDataSource> offlineDataSourceProvider;
    public final Provider<CardRepoHelper> cardRepoHelperProvider;

    public ChannelFeedLoaderFactory(Provider<HotNewsListSource> hotNewsListSourceProvider, Provider<NewsListLoader> newsListLoaderProvider, Provider<DefaultOfflineDataSource> offlineDataSourceProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
        this.hotNewsListSourceProvider = hotNewsListSourceProvider;
        this.newsListLoaderProvider = newsListLoaderProvider;
        this.offlineDataSourceProvider = offlineDataSourceProvider;
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    public static ChannelFeedLoaderFactory create(Provider<HotNewsListSource> hotNewsListSourceProvider, Provider<NewsListLoader> newsListLoaderProvider, Provider<DefaultOfflineDataSource> offlineDataSourceProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
        return new ChannelFeedLoaderFactory(hotNewsListSourceProvider, newsListLoaderProvider, offlineDataSourceProvider, cardRepoHelperProvider);
    }

    /** Builds a new ChannelFeedLoader on every get(), reading each provider in constructor order. */
    @Override
    public ChannelFeedLoader get() {
        return new ChannelFeedLoader(hotNewsListSourceProvider.get(), newsListLoaderProvider.get(), offlineDataSourceProvider.get(), cardRepoHelperProvider.get());
    }
}
