/*
 * Provider that builds a new adapter on each get. It passes the context and delegate from their
 * providers to the constructor, then injects the refresh presenter through
 * RefreshPagePresenterInjector. Each of the three stored providers has get called once per
 * instance, in the order context, delegate, presenter.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class VideoLiveListAdapter_Factory implements TypedProvider<VideoLiveListAdapter> {
  public final Provider<Context> contextProvider;

  public final Provider<AdvertisementCardDelegate> dependencyProvider;

  public final Provider<IRefreshPagePresenter<Card>> refreshPresenterProvider;

  public VideoLiveListAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<AdvertisementCardDelegate> dependencyProvider,
      Provider<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  public static VideoLiveListAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<AdvertisementCardDelegate> dependencyProvider,
      Provider<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
    return new VideoLiveListAdapter_Factory(
        contextProvider, dependencyProvider, refreshPresenterProvider);
  }

  public static VideoLiveListAdapter newInstance(
      Provider<Context> contextProvider,
      Provider<AdvertisementCardDelegate> dependencyProvider,
      Provider<IRefreshPagePresenter<Card>> refreshPresenterProvider) {
    VideoLiveListAdapter instance =
        new VideoLiveListAdapter(
            contextProvider.get(),
            dependencyProvider.get());
    // The presenter is set only after construction, so the adapter's constructor runs without it.
    RefreshPagePresenterInjector.injectPresenter(instance, refreshPresenterProvider.get());
    return instance;
  }

  @Override
  public VideoLiveListAdapter get() {
    return newInstance(contextProvider, dependencyProvider, refreshPresenterProvider);
  }
}
