/*
 * Dagger factory for MiguTvChannelListRefreshPresenter that holds four providers. get passes them
 * to newInstance, which resolves each one and calls the presenter constructor. Every get call
 * therefore builds a new presenter from freshly resolved arguments. create and the constructor
 * take the providers in the same order.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;

public final class MiguTvPresenterFactory implements Factory<MiguTvChannelListRefreshPresenter> {

    /**
     * Supplies the TransformerHost, the first presenter constructor argument.
     */
    public final Provider<TransformerHost> repositoryProvider;
    public final Provider<ChannelListCache> cacheProvider;
    public final Provider<ChannelListScheduler> schedulerProvider;
    /**
     * Supplies the CardListUseCase, the last presenter constructor argument.
     */
    public final Provider<CardListUseCase> routerProvider;

    public MiguTvPresenterFactory(Provider<TransformerHost> repositoryProvider,
                                  Provider<ChannelListCache> cacheProvider,
                                  Provider<ChannelListScheduler> schedulerProvider,
                                  Provider<CardListUseCase> routerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.schedulerProvider = schedulerProvider;
        this.routerProvider = routerProvider;
    }

    public static MiguTvPresenterFactory create(Provider<TransformerHost> repositoryProvider,
                                                Provider<ChannelListCache> cacheProvider,
                                                Provider<ChannelListScheduler> schedulerProvider,
                                                Provider<CardListUseCase> routerProvider) {
        return new MiguTvPresenterFactory(repositoryProvider, cacheProvider, schedulerProvider, routerProvider);
    }

    public static MiguTvChannelListRefreshPresenter newInstance(Provider<TransformerHost> repositoryProvider,
                                                                Provider<ChannelListCache> cacheProvider,
                                                                Provider<ChannelListScheduler> schedulerProvider,
                                                                Provider<CardListUseCase> routerProvider) {
        // Providers are resolved left to right: TransformerHost, ChannelListCache,
        // ChannelListScheduler, CardListUseCase. This order must match the presenter constructor's
        // parameters.
        return new MiguTvChannelListRefreshPresenter(repositoryProvider.get(), cacheProvider.get(), schedulerProvider.get(), routerProvider.get());
    }

    @Override
    public MiguTvChannelListRefreshPresenter get() {
        return newInstance(repositoryProvider, cacheProvider, schedulerProvider, routerProvider);
    }
}
