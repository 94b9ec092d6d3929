/*
 * Dagger factory for SingleNormalChannelPresenter. It holds one Provider per constructor
 * dependency and, on each get(), pulls a value from every provider and passes them to the
 * presenter constructor in declared order. create and the constructor build the factory from the
 * same seven providers. provideInstance does the construction as a static method, so it can run
 * without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import javax.inject.Provider;

/**
 * Implements Factory, whose get() the injection graph calls whenever a
 * SingleNormalChannelPresenter is needed.
 */
public final class SingleNormalChannelPresenterFactory implements Factory<SingleNormalChannelPresenter> {
  /**
   * The seven provider fields are stored as given and read on every get(); no provided value is
   * cached here.
   */
  public final Provider<ChannelData> channelDataProvider;

  public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

  public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  public final Provider<ReleaseUseCase> releaseUseCaseProvider;

  public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

  public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

  public final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * The argument order matches create and provideInstance, and each parameter has a distinct
   * Provider type, so the compiler rejects a swapped argument.
   */
  public SingleNormalChannelPresenterFactory(
      Provider<ChannelData> channelDataProvider,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.releaseUseCaseProvider = releaseUseCaseProvider;
    this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
    this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Static wrapper around the constructor, taking the same arguments in the same order.
   */
  public static SingleNormalChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenterFactory(
        channelDataProvider,
        notifyListUpdateUseCaseProvider,
        increaseRefCountUseCaseProvider,
        releaseUseCaseProvider,
        channelConfigRepositoryProvider,
        notifyListUpdateUseCase2Provider,
        refreshPresenterProvider);
  }

  /** Proxies {@link SingleNormalChannelPresenter#SingleNormalChannelPresenter(ChannelData, NotifyListUpdateUseCase, IncreaseRefCountUseCase, ReleaseUseCase, ChannelConfigRepository, NotifyListUpdateUseCase2, NormalRefreshPresenter)} */
  public static SingleNormalChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // Each provider's get() is called once per presenter, so a provider without scoping can supply
    // fresh dependencies for every new presenter.
    return new SingleNormalChannelPresenter(
        channelDataProvider.get(),
        notifyListUpdateUseCaseProvider.get(),
        increaseRefCountUseCaseProvider.get(),
        releaseUseCaseProvider.get(),
        channelConfigRepositoryProvider.get(),
        notifyListUpdateUseCase2Provider.get(),
        refreshPresenterProvider.get());
  }

  @Override
  public SingleNormalChannelPresenter get() {
    // Returns a new presenter on every call; this class keeps no instance of its own.
    return provideInstance(
        channelDataProvider,
        notifyListUpdateUseCaseProvider,
        increaseRefCountUseCaseProvider,
        releaseUseCaseProvider,
        channelConfigRepositoryProvider,
        notifyListUpdateUseCase2Provider,
        refreshPresenterProvider);
  }
}
