/*
 * Dagger factory that builds a new HotRefreshPresenter on each get() call. Each call asks all four
 * providers for a value and passes the results to the presenter's constructor. The field names do
 * not match the types they provide: repositoryProvider supplies a CardPresenter5, adsProvider a
 * HotTrackingHelper, cacheProvider an ImmerseCardPresenter and configProvider a
 * CardTransformersSetter. Only the position of each argument decides which constructor parameter
 * it fills.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotRefreshPresenterFactory implements Factory<HotRefreshPresenter>
{
    public final Provider<CardPresenter5> repositoryProvider;
    public final Provider<HotTrackingHelper> adsProvider;
    public final Provider<ImmerseCardPresenter> cacheProvider;
    public final Provider<CardTransformersSetter> configProvider;
    
    public HotRefreshPresenterFactory(Provider<CardPresenter5> repositoryProvider, Provider<HotTrackingHelper> adsProvider, Provider<ImmerseCardPresenter> cacheProvider, Provider<CardTransformersSetter> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.adsProvider = adsProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static HotRefreshPresenterFactory create(Provider<CardPresenter5> repositoryProvider, Provider<HotTrackingHelper> adsProvider, Provider<ImmerseCardPresenter> cacheProvider, Provider<CardTransformersSetter> configProvider) {
        return new HotRefreshPresenterFactory(repositoryProvider, adsProvider, cacheProvider, configProvider);
    }

    /**
     * Resolves each provider once, in the constructor's parameter order, so every call yields a
     * fresh presenter. Whether the dependencies themselves are shared depends on what each
     * provider returns.
     */
    public static HotRefreshPresenter newInstance(Provider<CardPresenter5> repositoryProvider, Provider<HotTrackingHelper> adsProvider, Provider<ImmerseCardPresenter> cacheProvider, Provider<CardTransformersSetter> configProvider) {
        return new HotRefreshPresenter(repositoryProvider.get(), adsProvider.get(), cacheProvider.get(), configProvider.get());
    }

    /**
     * Does no caching of its own. Every call goes through newInstance again.
     */
    @Override
    public HotRefreshPresenter get() {
        return newInstance(repositoryProvider, adsProvider, cacheProvider, configProvider);
    }
    
}
