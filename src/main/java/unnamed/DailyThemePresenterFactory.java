/*
 * Builds a DailyThemePresenter from seven injected providers. The constructor and create only
 * store the providers. get forwards them to the static newInstance, which calls each provider's
 * get once and passes the results to the presenter constructor in parameter order. No presenter is
 * cached, so two get calls yield two presenters; whether they share dependencies depends on what
 * the providers return.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter;
import javax.inject.Provider;

public final class DailyThemePresenterFactory implements TypedProvider<DailyThemePresenter> {
  public final Provider<ChannelData> channelData;

  /**
   * Supplies the NotifyListUpdateUseCase, which becomes the presenter's second constructor
   * argument.
   */
  public final Provider<NotifyListUpdateUseCase> dataSource;

  /**
   * Supplies the IncreaseRefCountUseCase, the third constructor argument.
   */
  public final Provider<IncreaseRefCountUseCase> cardHandler;

  /**
   * Supplies the ReleaseUseCase, the fourth constructor argument.
   */
  public final Provider<ReleaseUseCase> cacheProvider;

  /**
   * Supplies the ChannelConfigRepository, the fifth constructor argument.
   */
  public final Provider<ChannelConfigRepository> trackerProvider;

  /**
   * Supplies the NotifyListUpdateUseCase2, the sixth constructor argument.
   */
  public final Provider<NotifyListUpdateUseCase2> viewProvider;

  public final Provider<NormalRefreshPresenter> refreshPresenter;

  public DailyThemePresenterFactory(Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> dataSource,
      Provider<IncreaseRefCountUseCase> cardHandler,
      Provider<ReleaseUseCase> cacheProvider,
      Provider<ChannelConfigRepository> trackerProvider,
      Provider<NotifyListUpdateUseCase2> viewProvider,
      Provider<NormalRefreshPresenter> refreshPresenter) {
    this.channelData = channelData;
    this.dataSource = dataSource;
    this.cardHandler = cardHandler;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
    this.viewProvider = viewProvider;
    this.refreshPresenter = refreshPresenter;
  }

  @Override
  public DailyThemePresenter get() {
    return newInstance(channelData, dataSource, cardHandler, cacheProvider, trackerProvider, viewProvider, refreshPresenter);
  }

  public static DailyThemePresenterFactory create(Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> dataSource,
      Provider<IncreaseRefCountUseCase> cardHandler,
      Provider<ReleaseUseCase> cacheProvider,
      Provider<ChannelConfigRepository> trackerProvider,
      Provider<NotifyListUpdateUseCase2> viewProvider,
      Provider<NormalRefreshPresenter> refreshPresenter) {
    return new DailyThemePresenterFactory(channelData, dataSource, cardHandler, cacheProvider, trackerProvider, viewProvider, refreshPresenter);
  }

  public static DailyThemePresenter newInstance(Provider<ChannelData> channelData, Provider<NotifyListUpdateUseCase> dataSource, Provider<IncreaseRefCountUseCase> cardHandler, Provider<ReleaseUseCase> cacheProvider, Provider<ChannelConfigRepository> trackerProvider, Provider<NotifyListUpdateUseCase2> viewProvider, Provider<NormalRefreshPresenter> refreshPresenter) {
    // The argument order here must match the DailyThemePresenter constructor.
    return new DailyThemePresenter(channelData.get(), dataSource.get(), cardHandler.get(), cacheProvider.get(), trackerProvider.get(), viewProvider.get(), refreshPresenter.get());
  }
}
