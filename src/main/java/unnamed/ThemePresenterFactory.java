/*
 * Provider that builds a new CardListRepository3 on each get() from four stored providers. The
 * providers supply, in order, a ChannelDataSource, ChannelFeedRepository, ChannelCardsFetcher and
 * CardRepoHelper, each queried once per build. The static methods mirror get and the constructor
 * for callers without an instance.
 */
package unnamed;

import javax.inject.Provider;

public final class ThemePresenterFactory implements TypedProvider<CardListRepository3> {
  public final Provider<ChannelDataSource> presenterProvider;

  public final Provider<ChannelFeedRepository> repositoryProvider;

  public final Provider<ChannelCardsFetcher> dataSourceProvider;

  public final Provider<CardRepoHelper> schedulerProvider;

  public ThemePresenterFactory(
      Provider<ChannelDataSource> presenterProvider,
      Provider<ChannelFeedRepository> repositoryProvider,
      Provider<ChannelCardsFetcher> dataSourceProvider,
      Provider<CardRepoHelper> schedulerProvider) {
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
      Provider<ChannelDataSource> presenterProvider,
      Provider<ChannelFeedRepository> repositoryProvider,
      Provider<ChannelCardsFetcher> dataSourceProvider,
      Provider<CardRepoHelper> schedulerProvider) {
    // The argument order must match the CardListRepository3 constructor. Whether each provider
    // returns a fresh or a shared object depends on how it is bound.
    return new CardListRepository3(presenterProvider.get(), repositoryProvider.get(), dataSourceProvider.get(), schedulerProvider.get());
  }

  public static ThemePresenterFactory create(
      Provider<ChannelDataSource> presenterProvider,
      Provider<ChannelFeedRepository> repositoryProvider,
      Provider<ChannelCardsFetcher> dataSourceProvider,
      Provider<CardRepoHelper> schedulerProvider) {
    return new ThemePresenterFactory(presenterProvider, repositoryProvider, dataSourceProvider, schedulerProvider);
  }
}
