/*
 * Injection provider for FMStationRefreshPresenter, built from three held providers. get delegates
 * to the static newPresenter, which calls get on each provider and passes the results to the
 * presenter's constructor. Each call therefore makes a new presenter. create is a static shortcut
 * for the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;
import javax.inject.Provider;

public final class FMStationRefreshPresenterFactory implements TypedProvider<FMStationRefreshPresenter> {
  /**
   * Field names do not match their types: repositoryProvider supplies CardPresenterImpl,
   * apiProvider supplies CardTransformerPresenter and mapperProvider supplies CardTransformerHost,
   * in that argument order.
   */
  public final Provider<CardPresenterImpl> repositoryProvider;

  public final Provider<CardTransformerPresenter> apiProvider;

  public final Provider<CardTransformerHost> mapperProvider;

  public FMStationRefreshPresenterFactory(Provider<CardPresenterImpl> repositoryProvider,
      Provider<CardTransformerPresenter> apiProvider,
      Provider<CardTransformerHost> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FMStationRefreshPresenter get() {
    return newPresenter(repositoryProvider, apiProvider, mapperProvider);
  }

  public static FMStationRefreshPresenterFactory create(Provider<CardPresenterImpl> repositoryProvider,
      Provider<CardTransformerPresenter> apiProvider,
      Provider<CardTransformerHost> mapperProvider) {
    return new FMStationRefreshPresenterFactory(repositoryProvider, apiProvider, mapperProvider);
  }

  public static FMStationRefreshPresenter newPresenter(Provider<CardPresenterImpl> repository,
      Provider<CardTransformerPresenter> api, Provider<CardTransformerHost> mapper) {
    return new FMStationRefreshPresenter(repository.get(), api.get(), mapper.get());
  }
}
