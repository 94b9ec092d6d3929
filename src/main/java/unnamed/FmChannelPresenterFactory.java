/*
 * Dagger factory that builds an FmChannelPresenter from seven providers. Each get call resolves
 * every provider again and constructs a new presenter, so whether instances are shared depends on
 * the providers passed in. create and the constructor only store providers. provideInstance does
 * the construction and can also be called statically.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmChannelPresenterFactory implements Factory<FmChannelPresenter> {
  public final Provider<ChannelData> channelDataProvider;
  /**
   * Despite its name, this supplies a NotifyListUpdateUseCase.
   */
  public final Provider<NotifyListUpdateUseCase> fmSourceProvider;
  public final Provider<IncreaseRefCountUseCase> increaseRefCountProvider;
  public final Provider<ReleaseUseCase> releaseProvider;
  public final Provider<ChannelConfigRepository> channelConfigProvider;
  public final Provider<NotifyListUpdateUseCase2> notifyListUpdate2Provider;
  public final Provider<FmRefreshPresenter> refreshPresenterProvider;

  /**
   * Only stores the providers; none is resolved until get is called.
   */
  public FmChannelPresenterFactory(
      Provider<ChannelData> channelDataProvider,
      Provider<NotifyListUpdateUseCase> fmSourceProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountProvider,
      Provider<ReleaseUseCase> releaseProvider,
      Provider<ChannelConfigRepository> channelConfigProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdate2Provider,
      Provider<FmRefreshPresenter> refreshPresenterProvider) {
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
    // Delegates to the static builder, so get and direct static callers construct presenters the
    // same way.
    return provideInstance(channelDataProvider, fmSourceProvider, increaseRefCountProvider, releaseProvider, channelConfigProvider, notifyListUpdate2Provider, refreshPresenterProvider);
  }

  public static FmChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<NotifyListUpdateUseCase> fmSourceProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountProvider,
      Provider<ReleaseUseCase> releaseProvider,
      Provider<ChannelConfigRepository> channelConfigProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdate2Provider,
      Provider<FmRefreshPresenter> refreshPresenterProvider) {
    // Same as calling the constructor; no provider is resolved at this point.
    return new FmChannelPresenterFactory(channelDataProvider, fmSourceProvider, increaseRefCountProvider, releaseProvider, channelConfigProvider, notifyListUpdate2Provider, refreshPresenterProvider);
  }

  public static FmChannelPresenter provideInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<NotifyListUpdateUseCase> fmSourceProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountProvider,
      Provider<ReleaseUseCase> releaseProvider,
      Provider<ChannelConfigRepository> channelConfigProvider,
      Provider<NotifyListUpdateUseCase2> notifyListUpdate2Provider,
      Provider<FmRefreshPresenter> refreshPresenterProvider) {
    // Calls each provider's get once per presenter, in the presenter constructor's parameter
    // order. The argument order here must match that constructor. If any provider throws,
    // construction is aborted.
    return new FmChannelPresenter(channelDataProvider.get(), fmSourceProvider.get(), increaseRefCountProvider.get(), releaseProvider.get(), channelConfigProvider.get(), notifyListUpdate2Provider.get(), refreshPresenterProvider.get());
  }
}
