package unnamed;

import javax.inject.Provider;

/**
 * Dagger-style factory for the FM channel's card repository (CardPresenter4): each get() builds a
 * new one from the refresh helper, the news-list loader, the remote source and the repo helper.
 */
public final class CardPresenter4Factory implements TypedProvider<CardPresenter4> {
    public final Provider<ChannelRefreshHelper> refreshHelperProvider;
    public final Provider<ChannelNewsListLoader> newsListLoaderProvider;
    public final Provider<ChannelRemoteSource> remoteSourceProvider;
    public final Provider<CardRepoHelper> repoHelperProvider;

    public CardPresenter4Factory(Provider<ChannelRefreshHelper> refreshHelperProvider, Provider<ChannelNewsListLoader> newsListLoaderProvider,
                                 Provider<ChannelRemoteSource> remoteSourceProvider, Provider<CardRepoHelper> repoHelperProvider) {
        this.refreshHelperProvider = refreshHelperProvider;
        this.newsListLoaderProvider = newsListLoaderProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.repoHelperProvider = repoHelperProvider;
    }

    public static CardPresenter4Factory create(Provider<ChannelRefreshHelper> refreshHelperProvider, Provider<ChannelNewsListLoader> newsListLoaderProvider,
                                               Provider<ChannelRemoteSource> remoteSourceProvider, Provider<CardRepoHelper> repoHelperProvider) {
        return new CardPresenter4Factory(refreshHelperProvider, newsListLoaderProvider, remoteSourceProvider, repoHelperProvider);
    }

    public static CardPresenter4 newInstance(Provider<ChannelRefreshHelper> refreshHelperProvider, Provider<ChannelNewsListLoader> newsListLoaderProvider,
                                             Provider<ChannelRemoteSource> remoteSourceProvider, Provider<CardRepoHelper> repoHelperProvider) {
        return new CardPresenter4(refreshHelperProvider.get(), newsListLoaderProvider.get(), remoteSourceProvider.get(), repoHelperProvider.get());
    }

    @Override
    public CardPresenter4 get() {
        return newInstance(refreshHelperProvider, newsListLoaderProvider, remoteSourceProvider, repoHelperProvider);
    }
}
