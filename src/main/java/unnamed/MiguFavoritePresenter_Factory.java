package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;

/**
 * Builds MiguFavoritePresenter instances from three value providers.
 */
public final class MiguFavoritePresenter_Factory implements TypedProvider<MiguFavoritePresenter> {
  public final nv6<MiguFavoriteRefreshPresenter> refreshPresenterProvider;

  public final nv6<String> nameProvider;

  public final nv6<DislikeNewsUseCase2> favoriteDataProvider;

  public MiguFavoritePresenter_Factory(
      nv6<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      nv6<String> nameProvider,
      nv6<DislikeNewsUseCase2> favoriteDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.nameProvider = nameProvider;
    this.favoriteDataProvider = favoriteDataProvider;
  }

  @Override
  public MiguFavoritePresenter get() {
    // Every call builds a new presenter; nothing is cached.
    return newInstance(refreshPresenterProvider, nameProvider, favoriteDataProvider);
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static MiguFavoritePresenter_Factory create(
      nv6<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      nv6<String> nameProvider,
      nv6<DislikeNewsUseCase2> favoriteDataProvider) {
    return new MiguFavoritePresenter_Factory(refreshPresenterProvider, nameProvider, favoriteDataProvider);
  }

  public static MiguFavoritePresenter newInstance(nv6<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      nv6<String> nameProvider, nv6<DislikeNewsUseCase2> favoriteDataProvider) {
    // The refresh presenter and name are resolved when the presenter is created and passed to its
    // constructor.
    MiguFavoritePresenter instance = new MiguFavoritePresenter(refreshPresenterProvider.get(), nameProvider.get());
    // The use case is injected after construction, so it is not yet set while the presenter's
    // constructor runs.
    MiguFavoritePresenterInjector.injectDislikeNewsUseCase(instance, favoriteDataProvider.get());
    return instance;
  }
}
