package unnamed;

/**
 * The field names do not match their types; presenterProvider, for one, supplies a
 * ChannelDataSource. The positions of the constructor arguments are what decide the wiring.
 */
public final class ThemePresenterFactory implements TypedProvider<CardListRepository3> {
  public final nv6<ChannelDataSource> presenterProvider;

  public final nv6<ChannelFeedRepository> repositoryProvider;

  public final nv6<ChannelCardsFetcher> dataSourceProvider;

  public final nv6<CardRepoHelper> schedulerProvider;

  public ThemePresenterFactory(
      nv6<ChannelDataSource> presenterProvider,
      nv6<ChannelFeedRepository> repositoryProvider,
      nv6<ChannelCardsFetcher> dataSourceProvider,
      nv6<CardRepoHelper> schedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CardListRepository3 get() {
    return provideInstance(presenterProvider, repositoryProvider, dataSourceProvider, schedulerProvider);
  }

  public static CardListRepository3 provideInstance(
      nv6<ChannelDataSource> presenterProvider,
      nv6<ChannelFeedRepository> repositoryProvider,
      nv6<ChannelCardsFetcher> dataSourceProvider,
      nv6<CardRepoHelper> schedulerProvider) {
    // The order must match the CardListRepository3 constructor: data source, feed repository,
    // cards fetcher, then repo helper. Every get() builds a new repository.
    return new CardListRepository3(presenterProvider.get(), repositoryProvider.get(), dataSourceProvider.get(), schedulerProvider.get());
  }

  public static ThemePresenterFactory create(
      nv6<ChannelDataSource> presenterProvider,
      nv6<ChannelFeedRepository> repositoryProvider,
      nv6<ChannelCardsFetcher> dataSourceProvider,
      nv6<CardRepoHelper> schedulerProvider) {
    return new ThemePresenterFactory(presenterProvider, repositoryProvider, dataSourceProvider, schedulerProvider);
  }
}
