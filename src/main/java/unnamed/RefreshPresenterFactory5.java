package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * Each get() builds a new VideoLiveAdapter rather than handing out a shared one.
 */
public final class RefreshPresenterFactory5 implements TypedProvider<VideoLiveAdapter> {
    public final nv6<AdvertisementCardDelegate> cacheProvider;
    public final nv6<TransformListener> repositoryProvider;
    public final nv6<IRefreshPagePresenter<Card>> refreshPresenterProvider;

    public RefreshPresenterFactory5(nv6<AdvertisementCardDelegate> cacheProvider, nv6<TransformListener> repositoryProvider, nv6<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static RefreshPresenterFactory5 create(nv6<AdvertisementCardDelegate> cacheProvider, nv6<TransformListener> repositoryProvider, nv6<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
        return new RefreshPresenterFactory5(cacheProvider, repositoryProvider, refreshPresenterProvider);
    }

    public static VideoLiveAdapter provideInstance(nv6<AdvertisementCardDelegate> cacheProvider, nv6<TransformListener> repositoryProvider, nv6<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
        // The presenter is injected only after construction, so the constructor runs without it.
        VideoLiveAdapter instance = new VideoLiveAdapter(cacheProvider.get(), repositoryProvider.get());
        RefreshPresenterInjector.injectPresenter(instance, refreshPresenterProvider.get());
        return instance;
    }

    @Override
    public VideoLiveAdapter get() {
        return provideInstance(cacheProvider, repositoryProvider, refreshPresenterProvider);
    }
}
