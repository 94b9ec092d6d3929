/*
 * Builds ThemeChannelPresenter instances for dependency injection from seven providers. The
 * constructor and create only store the providers, and nothing is resolved until get. get goes
 * through the static newInstance, which calls get() on each provider and passes the seven results,
 * in constructor order, to a new presenter. Each call to get therefore produces a separate
 * presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import javax.inject.Provider;

public final class ThemeChannelPresenterFactory implements TypedProvider<ThemeChannelPresenter> {

  /**
   * The providers are held unresolved, so each dependency is fetched only when a presenter is
   * actually built.
   */
  public final Provider<ChannelData> channelDataProvider;

  public final Provider<NotifyListUpdateUseCase> sourceLoaderProvider;

  public final Provider<IncreaseRefCountUseCase> userInteractorProvider;

  public final Provider<ReleaseUseCase> cardFactoryProvider;

  public final Provider<ChannelConfigRepository> syncManagerProvider;

  public final Provider<NotifyListUpdateUseCase2> themeLoaderProvider;

  public final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  public ThemeChannelPresenterFactory(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> sourceLoaderProvider, Provider<IncreaseRefCountUseCase> userInteractorProvider, Provider<ReleaseUseCase> cardFactoryProvider, Provider<ChannelConfigRepository> syncManagerProvider, Provider<NotifyListUpdateUseCase2> themeLoaderProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.sourceLoaderProvider = sourceLoaderProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cardFactoryProvider = cardFactoryProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.themeLoaderProvider = themeLoaderProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public ThemeChannelPresenter get() {
    // There is no caching: a second call repeats every provider lookup and returns a different
    // presenter object.
    return newInstance(channelDataProvider, sourceLoaderProvider, userInteractorProvider, cardFactoryProvider, syncManagerProvider, themeLoaderProvider, refreshPresenterProvider);
  }

  /**
   * Equivalent to calling the constructor directly; the arguments are stored in the same order.
   */
  public static ThemeChannelPresenterFactory create(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> sourceLoaderProvider, Provider<IncreaseRefCountUseCase> userInteractorProvider, Provider<ReleaseUseCase> cardFactoryProvider, Provider<ChannelConfigRepository> syncManagerProvider, Provider<NotifyListUpdateUseCase2> themeLoaderProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenterFactory(channelDataProvider, sourceLoaderProvider, userInteractorProvider, cardFactoryProvider, syncManagerProvider, themeLoaderProvider, refreshPresenterProvider);
  }

  /**
   * The provider get() calls run left to right as Java evaluates arguments, so channel data is
   * fetched first and the refresh presenter last. The argument order has to match the parameter
   * order of the ThemeChannelPresenter constructor.
   */
  public static ThemeChannelPresenter newInstance(Provider<ChannelData> channelDataProvider, Provider<NotifyListUpdateUseCase> sourceLoaderProvider, Provider<IncreaseRefCountUseCase> userInteractorProvider, Provider<ReleaseUseCase> cardFactoryProvider, Provider<ChannelConfigRepository> syncManagerProvider, Provider<NotifyListUpdateUseCase2> themeLoaderProvider, Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenter(channelDataProvider.get(), sourceLoaderProvider.get(), userInteractorProvider.get(), cardFactoryProvider.get(), syncManagerProvider.get(), themeLoaderProvider.get(), refreshPresenterProvider.get());
  }
}
