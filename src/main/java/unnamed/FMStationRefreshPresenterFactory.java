package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;

/**
 * Builds a new FMStationRefreshPresenter on each get(). It takes one value from each of the three
 * providers.
 */
public final class FMStationRefreshPresenterFactory implements TypedProvider<FMStationRefreshPresenter> {
  public final InstanceProvider<CardPresenterImpl> repositoryProvider;

  public final InstanceProvider<CardTransformerPresenter> apiProvider;

  public final InstanceProvider<CardTransformerHost> mapperProvider;

  public FMStationRefreshPresenterFactory(InstanceProvider<CardPresenterImpl> repositoryProvider,
      InstanceProvider<CardTransformerPresenter> apiProvider,
      InstanceProvider<CardTransformerHost> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FMStationRefreshPresenter get() {
    return newPresenter(repositoryProvider, apiProvider, mapperProvider);
  }

  public static FMStationRefreshPresenterFactory create(InstanceProvider<CardPresenterImpl> repositoryProvider,
      InstanceProvider<CardTransformerPresenter> apiProvider,
      InstanceProvider<CardTransformerHost> mapperProvider) {
    return new FMStationRefreshPresenterFactory(repositoryProvider, apiProvider, mapperProvider);
  }

  /**
   * The providers are read in the order repository, api, mapper. Whether each get() creates a new
   * instance depends on that provider.
   */
  public static FMStationRefreshPresenter newPresenter(InstanceProvider<CardPresenterImpl> repository,
      InstanceProvider<CardTransformerPresenter> api, InstanceProvider<CardTransformerHost> mapper) {
    return new FMStationRefreshPresenter(repository.get(), api.get(), mapper.get());
  }
}
