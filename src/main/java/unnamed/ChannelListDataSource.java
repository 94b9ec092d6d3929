package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the short-content channel's list fetcher (ListDataFetcher), from the
 * application-wide channel API source, list loader, news list API, remote source and card repo
 * helper.
 */
public final class ChannelListDataSource implements Factory<ListDataFetcher> {
    public final Provider<ChannelApiSource> apiSourceProvider;
    public final Provider<ChannelNewsListLoader> loaderProvider;
    public final Provider<NewsListApi> newsListApiProvider;
    public final Provider<ChannelRemoteSource> remoteSourceProvider;
    public final Provider<CardRepoHelper> repoHelperProvider;

    public ChannelListDataSource(Provider<ChannelApiSource> apiSourceProvider,
            Provider<ChannelNewsListLoader> loaderProvider, Provider<NewsListApi> newsListApiProvider,
            Provider<ChannelRemoteSource> remoteSourceProvider, Provider<CardRepoHelper> repoHelperProvider) {
        this.apiSourceProvider = apiSourceProvider;
        this.loaderProvider = loaderProvider;
        this.newsListApiProvider = newsListApiProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.repoHelperProvider = repoHelperProvider;
    }

    public static ChannelListDataSource create(Provider<ChannelApiSource> apiSourceProvider,
            Provider<ChannelNewsListLoader> loaderProvider, Provider<NewsListApi> newsListApiProvider,
            Provider<ChannelRemoteSource> remoteSourceProvider, Provider<CardRepoHelper> repoHelperProvider) {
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
