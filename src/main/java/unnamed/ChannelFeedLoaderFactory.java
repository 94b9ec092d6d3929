package unnamed;

/**
 * Dagger factory of the channel feed loader: the hot-news source, the news list loader and the offline source, joined by the card repo helper.
 */
public final class ChannelFeedLoaderFactory implements Factory<ChannelFeedLoader> {
    public final nv6<HotNewsListSource> hotNewsListSourceProvider;
    public final nv6<NewsListLoader> newsListLoaderProvider;
    public final nv6<DefaultOfflineDataSource> offlineDataSourceProvider;
    public final nv6<CardRepoHelper> cardRepoHelperProvider;

    public ChannelFeedLoaderFactory(nv6<HotNewsListSource> hotNewsListSourceProvider, nv6<NewsListLoader> newsListLoaderProvider, nv6<DefaultOfflineDataSource> offlineDataSourceProvider, nv6<CardRepoHelper> cardRepoHelperProvider) {
        this.hotNewsListSourceProvider = hotNewsListSourceProvider;
        this.newsListLoaderProvider = newsListLoaderProvider;
        this.offlineDataSourceProvider = offlineDataSourceProvider;
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    public static ChannelFeedLoaderFactory create(nv6<HotNewsListSource> hotNewsListSourceProvider, nv6<NewsListLoader> newsListLoaderProvider, nv6<DefaultOfflineDataSource> offlineDataSourceProvider, nv6<CardRepoHelper> cardRepoHelperProvider) {
        return new ChannelFeedLoaderFactory(hotNewsListSourceProvider, newsListLoaderProvider, offlineDataSourceProvider, cardRepoHelperProvider);
    }

    /** Builds a new ChannelFeedLoader on every get(), reading each provider in constructor order. */
    @Override
    public ChannelFeedLoader get() {
        return new ChannelFeedLoader(hotNewsListSourceProvider.get(), newsListLoaderProvider.get(), offlineDataSourceProvider.get(), cardRepoHelperProvider.get());
    }
}
