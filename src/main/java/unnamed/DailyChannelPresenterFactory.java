/*
 * Builds DailyChannelPresenter instances from seven javax.inject Providers kept in final fields.
 * The constructor and create only store the providers. get hands them to the static newInstance,
 * which calls get() on each one and passes the seven results to the presenter constructor in the
 * order they are declared here. Nothing is cached, so each get produces a new presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter;
import javax.inject.Provider;

public final class DailyChannelPresenterFactory implements TypedProvider<DailyChannelPresenter> {
  public final Provider<ChannelData> channelData;

  public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

  public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  public final Provider<ReleaseUseCase> releaseUseCaseProvider;

  public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

  public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

  public final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * No provider is invoked or checked here; a null one fails with a NullPointerException only when
   * get runs.
   */
  public DailyChannelPresenterFactory(Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelData = channelData;
    this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.releaseUseCaseProvider = releaseUseCaseProvider;
    this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
    this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static DailyChannelPresenterFactory create(Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new DailyChannelPresenterFactory(channelData, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider);
  }

  /**
   * Usable without a factory instance; Java evaluates the arguments left to right, so any side
   * effects of the providers' get methods happen in parameter order.
   */
  public static DailyChannelPresenter newInstance(Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new DailyChannelPresenter(channelData.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), refreshPresenterProvider.get());
  }

  /**
   * Each call builds a new presenter and asks every provider again, so whether two presenters
   * share a use case or repository depends on how those providers are bound.
   */
  @Override
  public DailyChannelPresenter get() {
    return newInstance(channelData, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider);
  }
}
