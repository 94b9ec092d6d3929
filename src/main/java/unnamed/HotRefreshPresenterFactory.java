package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;

/**
 * Builds a new HotRefreshPresenter on every get(), taking each of the four dependencies from its
 * provider at that moment; nothing is cached.
 */
public final class HotRefreshPresenterFactory implements tt6<HotRefreshPresenter>
{
    public final nv6<CardPresenter5> repositoryProvider;
    public final nv6<HotTrackingHelper> adsProvider;
    public final nv6<ImmerseCardPresenter> cacheProvider;
    public final nv6<CardTransformersSetter> configProvider;
    
    public HotRefreshPresenterFactory(nv6<CardPresenter5> repositoryProvider, nv6<HotTrackingHelper> adsProvider, nv6<ImmerseCardPresenter> cacheProvider, nv6<CardTransformersSetter> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.adsProvider = adsProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    public static HotRefreshPresenterFactory create(nv6<CardPresenter5> repositoryProvider, nv6<HotTrackingHelper> adsProvider, nv6<ImmerseCardPresenter> cacheProvider, nv6<CardTransformersSetter> configProvider) {
        return new HotRefreshPresenterFactory(repositoryProvider, adsProvider, cacheProvider, configProvider);
    }

    /**
     * Arguments are passed in constructor order by type: CardPresenter5, HotTrackingHelper,
     * ImmerseCardPresenter, CardTransformersSetter. Keep that order if a provider is added or
     * swapped.
     */
    public static HotRefreshPresenter newInstance(nv6<CardPresenter5> repositoryProvider, nv6<HotTrackingHelper> adsProvider, nv6<ImmerseCardPresenter> cacheProvider, nv6<CardTransformersSetter> configProvider) {
        return new HotRefreshPresenter(repositoryProvider.get(), adsProvider.get(), cacheProvider.get(), configProvider.get());
    }

    @Override
    public HotRefreshPresenter get() {
        return newInstance(repositoryProvider, adsProvider, cacheProvider, configProvider);
    }
    
}
