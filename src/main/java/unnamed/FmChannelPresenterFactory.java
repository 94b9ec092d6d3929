package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;

/**
 * Builds a new FmChannelPresenter on every get call; nothing is cached here. Each call asks all
 * seven providers again.
 */
public final class FmChannelPresenterFactory implements tt6<FmChannelPresenter> {
  public final nv6<ChannelData> channelDataProvider;
  public final nv6<NotifyListUpdateUseCase> fmSourceProvider;
  public final nv6<IncreaseRefCountUseCase> increaseRefCountProvider;
  public final nv6<ReleaseUseCase> releaseProvider;
  public final nv6<ChannelConfigRepository> channelConfigProvider;
  public final nv6<NotifyListUpdateUseCase2> notifyListUpdate2Provider;
  public final nv6<FmRefreshPresenter> refreshPresenterProvider;

  /**
   * The constructor only stores the providers. None of them is called until get.
   */
  public FmChannelPresenterFactory(
      nv6<ChannelData> channelDataProvider,
      nv6<NotifyListUpdateUseCase> fmSourceProvider,
      nv6<IncreaseRefCountUseCase> increaseRefCountProvider,
      nv6<ReleaseUseCase> releaseProvider,
      nv6<ChannelConfigRepository> channelConfigProvider,
      nv6<NotifyListUpdateUseCase2> notifyListUpdate2Provider,
      nv6<FmRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.fmSourceProvider = fmSourceProvider;
    this.increaseRefCountProvider = increaseRefCountProvider;
    this.releaseProvider = releaseProvider;
    this.channelConfigProvider = channelConfigProvider;
    this.notifyListUpdate2Provider = notifyListUpdate2Provider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public FmChannelPresenter get() {
    return provideInstance(channelDataProvider, fmSourceProvider, increaseRefCountProvider, releaseProvider, channelConfigProvider, notifyListUpdate2Provider, refreshPresenterProvider);
  }

  /**
   * Same as the constructor; kept as a static entry point for callers that build factories this
   * way.
   */
  public static FmChannelPresenterFactory create(
      nv6<ChannelData> channelDataProvider,
      nv6<NotifyListUpdateUseCase> fmSourceProvider,
      nv6<IncreaseRefCountUseCase> increaseRefCountProvider,
      nv6<ReleaseUseCase> releaseProvider,
      nv6<ChannelConfigRepository> channelConfigProvider,
      nv6<NotifyListUpdateUseCase2> notifyListUpdate2Provider,
      nv6<FmRefreshPresenter> refreshPresenterProvider) {
    return new FmChannelPresenterFactory(channelDataProvider, fmSourceProvider, increaseRefCountProvider, releaseProvider, channelConfigProvider, notifyListUpdate2Provider, refreshPresenterProvider);
  }

  /**
   * The argument order must match FmChannelPresenter's constructor. fmSourceProvider supplies the
   * NotifyListUpdateUseCase passed second, and notifyListUpdate2Provider supplies the
   * NotifyListUpdateUseCase2 passed sixth.
   */
  public static FmChannelPresenter provideInstance(
      nv6<ChannelData> channelDataProvider,
      nv6<NotifyListUpdateUseCase> fmSourceProvider,
      nv6<IncreaseRefCountUseCase> increaseRefCountProvider,
      nv6<ReleaseUseCase> releaseProvider,
      nv6<ChannelConfigRepository> channelConfigProvider,
      nv6<NotifyListUpdateUseCase2> notifyListUpdate2Provider,
      nv6<FmRefreshPresenter> refreshPresenterProvider) {
    // Providers are asked in parameter order, so any work done inside their get calls happens in
    // that order.
    return new FmChannelPresenter(channelDataProvider.get(), fmSourceProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), channelConfigProvider.get(), notifyListUpdate2Provider.get(), refreshPresenterProvider.get());
  }
}
