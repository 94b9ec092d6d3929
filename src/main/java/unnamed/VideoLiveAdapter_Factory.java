/*
 * Supplies VideoLiveAdapter objects for dependency injection. get resolves the card delegate and
 * the transform listener for the constructor, then sets the refresh presenter on the new adapter.
 * Each call builds a new adapter and reads each of the three providers once.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import javax.inject.Provider;

public final class VideoLiveAdapter_Factory implements TypedProvider<VideoLiveAdapter> {
    public final Provider<AdvertisementCardDelegate> cacheProvider;
    public final Provider<TransformListener> repositoryProvider;
    public final Provider<IRefreshPagePresenter<Card>> refreshPresenterProvider;

    public VideoLiveAdapter_Factory(Provider<AdvertisementCardDelegate> cacheProvider, Provider<TransformListener> repositoryProvider, Provider<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Only wraps the constructor; no provider is resolved here.
     */
    public static VideoLiveAdapter_Factory create(Provider<AdvertisementCardDelegate> cacheProvider, Provider<TransformListener> repositoryProvider, Provider<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
        return new VideoLiveAdapter_Factory(cacheProvider, repositoryProvider, refreshPresenterProvider);
    }

    public static VideoLiveAdapter provideInstance(Provider<AdvertisementCardDelegate> cacheProvider, Provider<TransformListener> repositoryProvider, Provider<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
        // Only the first two dependencies go through the constructor; the refresh presenter is
        // absent while the constructor runs.
        VideoLiveAdapter instance = new VideoLiveAdapter(cacheProvider.get(), repositoryProvider.get());
        // Runs after construction, so the presenter is available only to code that runs after
        // provideInstance returns.
        RefreshPresenterInjector.injectPresenter(instance, refreshPresenterProvider.get());
        return instance;
    }

    @Override
    public VideoLiveAdapter get() {
        return provideInstance(cacheProvider, repositoryProvider, refreshPresenterProvider);
    }
}
