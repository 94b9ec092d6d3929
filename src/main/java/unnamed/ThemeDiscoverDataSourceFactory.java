package unnamed;

/**
 * Each get() builds a new ThemeDiscoverDataSource. Both providers are only asked for their values
 * at that moment, never in the constructor.
 */
public final class ThemeDiscoverDataSourceFactory implements TypedProvider<ThemeDiscoverDataSource> {
  public final nv6<DiscoverListRequestFactory> requestFactoryProvider;

  public final nv6<CardRepoHelper> cardRepoHelperProvider;

  public ThemeDiscoverDataSourceFactory(nv6<DiscoverListRequestFactory> requestFactoryProvider,
      nv6<CardRepoHelper> cardRepoHelperProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
    this.cardRepoHelperProvider = cardRepoHelperProvider;
  }

  public static ThemeDiscoverDataSourceFactory create(nv6<DiscoverListRequestFactory> requestFactoryProvider,
      nv6<CardRepoHelper> cardRepoHelperProvider) {
    return new ThemeDiscoverDataSourceFactory(requestFactoryProvider, cardRepoHelperProvider);
  }

  /**
   * Calls get() on each provider once per instance created.
   */
  public static ThemeDiscoverDataSource newInstance(
      nv6<DiscoverListRequestFactory> requestFactoryProvider, nv6<CardRepoHelper> cardRepoHelperProvider) {
    return new ThemeDiscoverDataSource(requestFactoryProvider.get(), cardRepoHelperProvider.get());
  }

  @Override
  public ThemeDiscoverDataSource get() {
    return newInstance(requestFactoryProvider, cardRepoHelperProvider);
  }
}
