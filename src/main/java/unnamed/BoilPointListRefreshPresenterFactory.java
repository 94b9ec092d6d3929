/*
 * Builds BoilPointListRefreshPresenter instances from four injected providers. The factory stores
 * the providers, and each get passes them to newInstance. newInstance pulls one value from every
 * provider in constructor order and hands those values to a new presenter, so each call yields a
 * fresh presenter built from whatever the providers return at that moment.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter;
import javax.inject.Provider;

public final class BoilPointListRefreshPresenterFactory implements
  TypedProvider<BoilPointListRefreshPresenter> {
  public final Provider<CardUseCase> listProvider;
  public final Provider<KeywordRefreshDelegate> cacheProvider;
  public final Provider<ListRefreshDelegate> configProvider;
  public final Provider<ObservableRequest> routerProvider;

  public BoilPointListRefreshPresenterFactory(Provider<CardUseCase> listProvider,
                                              Provider<KeywordRefreshDelegate> cacheProvider,
                                              Provider<ListRefreshDelegate> configProvider,
                                              Provider<ObservableRequest> routerProvider) {
    this.listProvider = listProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static equivalent of calling the constructor directly.
   */
  public static BoilPointListRefreshPresenterFactory create(
    Provider<CardUseCase> listProvider, Provider<KeywordRefreshDelegate> cacheProvider,
    Provider<ListRefreshDelegate> configProvider, Provider<ObservableRequest> routerProvider) {
    return new BoilPointListRefreshPresenterFactory(
      listProvider, cacheProvider, configProvider, routerProvider);
  }

  /**
   * Calls get on each provider once, in parameter order, and passes the results by position to the
   * presenter constructor; no instance state is used.
   */
  public static BoilPointListRefreshPresenter newInstance(
    Provider<CardUseCase> listProvider, Provider<KeywordRefreshDelegate> cacheProvider,
    Provider<ListRefreshDelegate> configProvider, Provider<ObservableRequest> routerProvider) {
    return new BoilPointListRefreshPresenter(
      listProvider.get(),
      cacheProvider.get(),
      configProvider.get(),
      routerProvider.get());
  }

  @Override
  public BoilPointListRefreshPresenter get() {
    // Returns a new presenter on every call, because newInstance queries the providers each time.
    return newInstance(listProvider, cacheProvider, configProvider, routerProvider);
  }
}
