package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;

/**
 * Builds a new FMStationRefreshPresenter on each get(). It takes one value from each of the three
 * providers.
 */
public final class FMStationRefreshPresenterFactory implements TypedProvider<FMStationRefreshPresenter> {
  public final nv6<CardPresenterImpl> repositoryProvider;

  public final nv6<CardTransformerPresenter> apiProvider;

  public final nv6<CardTransformerHost> mapperProvider;

  public FMStationRefreshPresenterFactory(nv6<CardPresenterImpl> repositoryProvider,
      nv6<CardTransformerPresenter> apiProvider,
      nv6<CardTransformerHost> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FMStationRefreshPresenter get() {
    return newPresenter(repositoryProvider, apiProvider, mapperProvider);
  }

  public static FMStationRefreshPresenterFactory create(nv6<CardPresenterImpl> repositoryProvider,
      nv6<CardTransformerPresenter> apiProvider,
      nv6<CardTransformerHost> mapperProvider) {
    return new FMStationRefreshPresenterFactory(repositoryProvider, apiProvider, mapperProvider);
  }

  /**
   * The providers are read in the order repository, api, mapper. Whether each get() creates a new
   * instance depends on that provider.
   */
  public static FMStationRefreshPresenter newPresenter(nv6<CardPresenterImpl> repository,
      nv6<CardTransformerPresenter> api, nv6<CardTransformerHost> mapper) {
    return new FMStationRefreshPresenter(repository.get(), api.get(), mapper.get());
  }
}
