/*
 * Dependency-injection factory that builds a MiguFavoritePresenter from three javax.inject
 * Providers. get calls newInstance, which passes the refresh presenter and the name to the
 * constructor, then injects the DislikeNewsUseCase2 through MiguFavoritePresenterInjector. Each
 * get resolves all three providers again, so whether instances are shared depends on the providers
 * passed to create or the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;
import javax.inject.Provider;

public final class MiguFavoritePresenter_Factory implements TypedProvider<MiguFavoritePresenter> {
  public final Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider;

  public final Provider<String> nameProvider;

  public final Provider<DislikeNewsUseCase2> favoriteDataProvider;

  public MiguFavoritePresenter_Factory(
      Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<String> nameProvider,
      Provider<DislikeNewsUseCase2> favoriteDataProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.nameProvider = nameProvider;
    this.favoriteDataProvider = favoriteDataProvider;
  }

  @Override
  public MiguFavoritePresenter get() {
    return newInstance(refreshPresenterProvider, nameProvider, favoriteDataProvider);
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static MiguFavoritePresenter_Factory create(
      Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<String> nameProvider,
      Provider<DislikeNewsUseCase2> favoriteDataProvider) {
    return new MiguFavoritePresenter_Factory(refreshPresenterProvider, nameProvider, favoriteDataProvider);
  }

  public static MiguFavoritePresenter newInstance(Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider,
      Provider<String> nameProvider, Provider<DislikeNewsUseCase2> favoriteDataProvider) {
    // Constructor arguments are resolved first; the use case is set only after the instance
    // exists, so the constructor cannot rely on it.
    MiguFavoritePresenter instance = new MiguFavoritePresenter(refreshPresenterProvider.get(), nameProvider.get());
    MiguFavoritePresenterInjector.injectDislikeNewsUseCase(instance, favoriteDataProvider.get());
    return instance;
  }
}
