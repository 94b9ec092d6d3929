/*
 * Builds a NormalChannelPresenter from seven injected Providers, one for each constructor
 * argument. create only stores the providers; each get call passes them to newInstance, which
 * calls get on every provider in constructor order and constructs a fresh presenter. Nothing is
 * cached in this class, so whether dependencies are shared between presenters depends on how each
 * Provider behaves.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import javax.inject.Provider;

public final class NormalChannelPresenter_Factory implements TypedProvider<NormalChannelPresenter> {
  public final Provider<ChannelData> channelData;

  public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;

  public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  public final Provider<ReleaseUseCase> releaseUseCaseProvider;

  public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;

  public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;

  public final Provider<NormalRefreshPresenter> refreshPresenter;

  public NormalChannelPresenter_Factory(
      Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenter) {
    this.channelData = channelData;
    this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.releaseUseCaseProvider = releaseUseCaseProvider;
    this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
    this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
    this.refreshPresenter = refreshPresenter;
  }

  /**
   * Does the same as the constructor: the providers are kept as given and are not resolved until
   * get.
   */
  public static NormalChannelPresenter_Factory create(
      Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenter) {
    return new NormalChannelPresenter_Factory(channelData, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenter);
  }

  /**
   * Takes providers rather than values, so the dependencies are resolved here, when the presenter
   * is built, and not when the factory is created. If any provider throws, this call throws before
   * the presenter is constructed.
   */
  public static NormalChannelPresenter newInstance(
      Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider,
      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
      Provider<NormalRefreshPresenter> refreshPresenter) {
    // The get calls follow the constructor's parameter list, so channel data is resolved first and
    // the refresh presenter last.
    return new NormalChannelPresenter(channelData.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), refreshPresenter.get());
  }

  @Override
  public NormalChannelPresenter get() {
    // Each call yields a new presenter instance.
    return newInstance(channelData, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenter);
  }
}
