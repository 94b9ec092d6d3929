package unnamed;

/**
 * The field names do not match their types; presenterProvider, for one, supplies a
 * ChannelDataSource. The positions of the constructor arguments are what decide the wiring.
 */
public final class ThemePresenterFactory implements TypedProvider<CardListRepository3> {
  public final InstanceProvider<ChannelDataSource> presenterProvider;

  public final InstanceProvider<ChannelFeedRepository> repositoryProvider;

  public final InstanceProvider<ChannelCardsFetcher> dataSourceProvider;

  public final InstanceProvider<CardRepoHelper> schedulerProvider;

  public ThemePresenterFactory(
      InstanceProvider<ChannelDataSource> presenterProvider,
      InstanceProvider<ChannelFeedRepository> repositoryProvider,
      InstanceProvider<ChannelCardsFetcher> dataSourceProvider,
      InstanceProvider<CardRepoHelper> schedulerProvider) {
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
      InstanceProvider<ChannelDataSource> presenterProvider,
      InstanceProvider<ChannelFeedRepository> repositoryProvider,
      InstanceProvider<ChannelCardsFetcher> dataSourceProvider,
      InstanceProvider<CardRepoHelper> schedulerProvider) {
    // The order must match the CardListRepository3 constructor: data source, feed repository,
    // cards fetcher, then repo helper. Every get() builds a new repository.
    return new CardListRepository3(presenterProvider.get(), repositoryProvider.get(), dataSourceProvider.get(), schedulerProvider.get());
  }

  public static ThemePresenterFactory create(
      InstanceProvider<ChannelDataSource> presenterProvider,
      InstanceProvider<ChannelFeedRepository> repositoryProvider,
      InstanceProvider<ChannelCardsFetcher> dataSourceProvider,
      InstanceProvider<CardRepoHelper> schedulerProvider) {
    return new ThemePresenterFactory(presenterProvider, repositoryProvider, dataSourceProvider, schedulerProvider);
  }
}
