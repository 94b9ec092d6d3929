package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for a ChannelListFetcher. get resolves five providers in order: presenter, API source,
 * news-list loader, remote source and card repo helper. It then passes them to
 * VinePlayParams.createDataSource, and the result goes through Preconditions4.requireNonNull with
 * a null-result message before it is returned. This class keeps no cached value, so how often a
 * new fetcher is made depends on the module and on whatever wraps this factory.
 */
public final class VinePlayParams_CreateDataSourceFactory implements Factory<ChannelListFetcher> {
    /**
     * Module whose createDataSource does the actual construction.
     */
    public final VinePlayParams module;
    public final Provider<ChannelPresenterProvider2> presenterProvider;
    public final Provider<ChannelApiSource> apiSourceProvider;
    public final Provider<ChannelNewsListLoader> newsListLoaderProvider;
    public final Provider<ChannelRemoteSource> remoteSourceProvider;
    public final Provider<CardRepoHelper> cardRepoHelperProvider;

    public VinePlayParams_CreateDataSourceFactory(VinePlayParams module, Provider<ChannelPresenterProvider2> presenterProvider, Provider<ChannelApiSource> apiSourceProvider, Provider<ChannelNewsListLoader> newsListLoaderProvider, Provider<ChannelRemoteSource> remoteSourceProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.apiSourceProvider = apiSourceProvider;
        this.newsListLoaderProvider = newsListLoaderProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    @Override
    public ChannelListFetcher get() {
        // Each call resolves all providers again.
        return provide(module, presenterProvider, apiSourceProvider, newsListLoaderProvider, remoteSourceProvider, cardRepoHelperProvider);
    }

    public static ChannelListFetcher provide(VinePlayParams module, Provider<ChannelPresenterProvider2> presenterProvider, Provider<ChannelApiSource> apiSourceProvider, Provider<ChannelNewsListLoader> newsListLoaderProvider, Provider<ChannelRemoteSource> remoteSourceProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
        // Every provider's get runs before the module is called, so a failure in any of them means
        // createDataSource never runs.
        return proxyCreateDataSource(module, presenterProvider.get(), apiSourceProvider.get(), newsListLoaderProvider.get(), remoteSourceProvider.get(), cardRepoHelperProvider.get());
    }

    public static ChannelListFetcher proxyCreateDataSource(VinePlayParams instance, ChannelPresenterProvider2 presenter, ChannelApiSource apiSource, ChannelNewsListLoader newsListLoader, ChannelRemoteSource remoteSource, CardRepoHelper cardRepoHelper) {
        // Static entry point, so the module call can be made directly with values already
        // resolved.
        return Preconditions4.requireNonNull(instance.createDataSource(presenter, apiSource, newsListLoader, remoteSource, cardRepoHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VinePlayParams_CreateDataSourceFactory create(VinePlayParams module, Provider<ChannelPresenterProvider2> presenterProvider, Provider<ChannelApiSource> apiSourceProvider, Provider<ChannelNewsListLoader> newsListLoaderProvider, Provider<ChannelRemoteSource> remoteSourceProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
        // Builds the factory only; the providers are held, not resolved, until get is called.
        return new VinePlayParams_CreateDataSourceFactory(module, presenterProvider, apiSourceProvider, newsListLoaderProvider, remoteSourceProvider, cardRepoHelperProvider);
    }
}
