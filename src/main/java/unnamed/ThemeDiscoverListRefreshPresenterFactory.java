/*
 * Builds a ThemeDiscoverListRefreshPresenter from three injected providers: a
 * ThemeDiscoverRefreshUseCase, a ThemeDiscoverListTransformerSet and a CardStreamTransformer2.
 * create only stores the providers. get passes them to newInstance, which calls each provider's
 * get once and hands the results to the presenter's constructor. So every get builds a new
 * presenter, and whether its dependencies are shared between presenters is left to the providers
 * supplied.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListRefreshPresenter;
import javax.inject.Provider;

public final class ThemeDiscoverListRefreshPresenterFactory implements TypedProvider<ThemeDiscoverListRefreshPresenter> {
  public final Provider<ThemeDiscoverRefreshUseCase> repositoryProvider;
  public final Provider<ThemeDiscoverListTransformerSet> dataSourceProvider;
  public final Provider<CardStreamTransformer2> mapperProvider;

  public ThemeDiscoverListRefreshPresenterFactory(Provider<ThemeDiscoverRefreshUseCase> repositoryProvider,
      Provider<ThemeDiscoverListTransformerSet> dataSourceProvider,
      Provider<CardStreamTransformer2> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ThemeDiscoverListRefreshPresenterFactory create(
      Provider<ThemeDiscoverRefreshUseCase> repositoryProvider,
      Provider<ThemeDiscoverListTransformerSet> dataSourceProvider,
      Provider<CardStreamTransformer2> mapperProvider) {
    return new ThemeDiscoverListRefreshPresenterFactory(repositoryProvider, dataSourceProvider, mapperProvider);
  }

  public static ThemeDiscoverListRefreshPresenter newInstance(Provider<ThemeDiscoverRefreshUseCase> repositoryProvider,
      Provider<ThemeDiscoverListTransformerSet> dataSourceProvider, Provider<CardStreamTransformer2> mapperProvider) {
    // The arguments follow the presenter constructor's order of use case, transformer set, stream
    // transformer; swapping the providers would not match those parameter types.
    return new ThemeDiscoverListRefreshPresenter(repositoryProvider.get(), dataSourceProvider.get(), mapperProvider.get());
  }

  @Override
  public ThemeDiscoverListRefreshPresenter get() {
    return newInstance(repositoryProvider, dataSourceProvider, mapperProvider);
  }
}
