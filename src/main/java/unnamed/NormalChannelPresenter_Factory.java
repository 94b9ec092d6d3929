package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

/**
 * Builds a new NormalChannelPresenter on every get(); this class caches nothing.
 */
public final class NormalChannelPresenter_Factory implements TypedProvider<NormalChannelPresenter> {
  public final nv6<ChannelData> channelData;

  public final nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

  public final nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  public final nv6<ReleaseUseCase> releaseUseCaseProvider;

  public final nv6<ChannelConfigRepository> channelConfigRepositoryProvider;

  public final nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

  public final nv6<NormalRefreshPresenter> refreshPresenter;

  /**
   * Only stores the seven providers. None of them is called until get() or newInstance runs.
   */
  public NormalChannelPresenter_Factory(
      nv6<ChannelData> channelData,
      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      nv6<ReleaseUseCase> releaseUseCaseProvider,
      nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
      nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      nv6<NormalRefreshPresenter> refreshPresenter) {
    this.channelData = channelData;
    this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.releaseUseCaseProvider = releaseUseCaseProvider;
    this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
    this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
    this.refreshPresenter = refreshPresenter;
  }

  /**
   * Equivalent to calling the constructor with the same providers in the same order.
   */
  public static NormalChannelPresenter_Factory create(
      nv6<ChannelData> channelData,
      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      nv6<ReleaseUseCase> releaseUseCaseProvider,
      nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
      nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      nv6<NormalRefreshPresenter> refreshPresenter) {
    return new NormalChannelPresenter_Factory(channelData, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenter);
  }

  /**
   * Calls get() on each of the seven providers in argument order and passes the results straight
   * to the constructor. A provider that creates objects therefore yields fresh ones for each
   * presenter.
   */
  public static NormalChannelPresenter newInstance(
      nv6<ChannelData> channelData,
      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      nv6<ReleaseUseCase> releaseUseCaseProvider,
      nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
      nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      nv6<NormalRefreshPresenter> refreshPresenter) {
    return new NormalChannelPresenter(channelData.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), refreshPresenter.get());
  }

  /**
   * Each call repeats the whole chain of provider calls, so two calls give two separate
   * presenters.
   */
  @Override
  public NormalChannelPresenter get() {
    return newInstance(channelData, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenter);
  }
}
