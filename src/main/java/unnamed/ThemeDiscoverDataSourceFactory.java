/*
 * A provider that builds a new ThemeDiscoverDataSource on every get() call, pulling a request
 * factory and a card repo helper from their Providers at that moment. create only wraps the two
 * providers. newInstance can also be called directly, without a factory object.
 */
package unnamed;

import javax.inject.Provider;

public final class ThemeDiscoverDataSourceFactory implements TypedProvider<ThemeDiscoverDataSource> {
  public final Provider<DiscoverListRequestFactory> requestFactoryProvider;

  public final Provider<CardRepoHelper> cardRepoHelperProvider;

  public ThemeDiscoverDataSourceFactory(Provider<DiscoverListRequestFactory> requestFactoryProvider,
      Provider<CardRepoHelper> cardRepoHelperProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.cardRepoHelperProvider = cardRepoHelperProvider;
  }

  public static ThemeDiscoverDataSourceFactory create(Provider<DiscoverListRequestFactory> requestFactoryProvider,
      Provider<CardRepoHelper> cardRepoHelperProvider) {
    return new ThemeDiscoverDataSourceFactory(requestFactoryProvider, cardRepoHelperProvider);
  }

  public static ThemeDiscoverDataSource newInstance(
      Provider<DiscoverListRequestFactory> requestFactoryProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
    // Calls get() on both providers each time, in argument order.
    return new ThemeDiscoverDataSource(requestFactoryProvider.get(), cardRepoHelperProvider.get());
  }

  @Override
  public ThemeDiscoverDataSource get() {
    return newInstance(requestFactoryProvider, cardRepoHelperProvider);
  }
}
