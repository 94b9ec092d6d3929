package unnamed;

/**
 * Dagger-style factory for the FM channel's card repository (CardPresenter4): each get() builds a
 * new one from the refresh helper, the news-list loader, the remote source and the repo helper.
 */
public final class CardPresenter4Factory implements TypedProvider<CardPresenter4> {
    public final nv6<ChannelRefreshHelper> refreshHelperProvider;
    public final nv6<ChannelNewsListLoader> newsListLoaderProvider;
    public final nv6<ChannelRemoteSource> remoteSourceProvider;
    public final nv6<CardRepoHelper> repoHelperProvider;

    public CardPresenter4Factory(nv6<ChannelRefreshHelper> refreshHelperProvider, nv6<ChannelNewsListLoader> newsListLoaderProvider,
                                 nv6<ChannelRemoteSource> remoteSourceProvider, nv6<CardRepoHelper> repoHelperProvider) {
        this.refreshHelperProvider = refreshHelperProvider;
        this.newsListLoaderProvider = newsListLoaderProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.repoHelperProvider = repoHelperProvider;
    }

    public static CardPresenter4Factory create(nv6<ChannelRefreshHelper> refreshHelperProvider, nv6<ChannelNewsListLoader> newsListLoaderProvider,
                                               nv6<ChannelRemoteSource> remoteSourceProvider, nv6<CardRepoHelper> repoHelperProvider) {
        return new CardPresenter4Factory(refreshHelperProvider, newsListLoaderProvider, remoteSourceProvider, repoHelperProvider);
    }

    public static CardPresenter4 newInstance(nv6<ChannelRefreshHelper> refreshHelperProvider, nv6<ChannelNewsListLoader> newsListLoaderProvider,
                                             nv6<ChannelRemoteSource> remoteSourceProvider, nv6<CardRepoHelper> repoHelperProvider) {
        return new CardPresenter4(refreshHelperProvider.get(), newsListLoaderProvider.get(), remoteSourceProvider.get(), repoHelperProvider.get());
    }

    @Override
    public CardPresenter4 get() {
        return newInstance(refreshHelperProvider, newsListLoaderProvider, remoteSourceProvider, repoHelperProvider);
    }
}
