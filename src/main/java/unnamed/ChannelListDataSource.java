package unnamed;

/**
 * Dagger factory of the short-content channel's list fetcher (ListDataFetcher), from the
 * application-wide channel API source, list loader, news list API, remote source and card repo
 * helper.
 */
public final class ChannelListDataSource implements Factory<ListDataFetcher> {
    public final nv6<ChannelApiSource> apiSourceProvider;
    public final nv6<ChannelNewsListLoader> loaderProvider;
    public final nv6<NewsListApi> newsListApiProvider;
    public final nv6<ChannelRemoteSource> remoteSourceProvider;
    public final nv6<CardRepoHelper> repoHelperProvider;

    public ChannelListDataSource(nv6<ChannelApiSource> apiSourceProvider,
            nv6<ChannelNewsListLoader> loaderProvider, nv6<NewsListApi> newsListApiProvider,
            nv6<ChannelRemoteSource> remoteSourceProvider, nv6<CardRepoHelper> repoHelperProvider) {
        this.apiSourceProvider = apiSourceProvider;
        this.loaderProvider = loaderProvider;
        this.newsListApiProvider = newsListApiProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.repoHelperProvider = repoHelperProvider;
    }

    public static ChannelListDataSource create(nv6<ChannelApiSource> apiSourceProvider,
            nv6<ChannelNewsListLoader> loaderProvider, nv6<NewsListApi> newsListApiProvider,
            nv6<ChannelRemoteSource> remoteSourceProvider, nv6<CardRepoHelper> repoHelperProvider) {
        return new ChannelListDataSource(apiSourceProvider, loaderProvider, newsListApiProvider,
                remoteSourceProvider, repoHelperProvider);
    }

    /** A new fetcher on every get(); the constructor takes the helper first. */
    @Override
    public ListDataFetcher get() {
        return new ListDataFetcher(repoHelperProvider.get(), apiSourceProvider.get(),
                remoteSourceProvider.get(), loaderProvider.get(), newsListApiProvider.get());
    }
}
