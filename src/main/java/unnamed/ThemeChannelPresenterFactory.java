package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;

public final class ThemeChannelPresenterFactory implements TypedProvider<ThemeChannelPresenter> {

  public final nv6<ChannelData> channelDataProvider;

  public final nv6<NotifyListUpdateUseCase> sourceLoaderProvider;

  public final nv6<IncreaseRefCountUseCase> userInteractorProvider;

  public final nv6<ReleaseUseCase> cardFactoryProvider;

  public final nv6<ChannelConfigRepository> syncManagerProvider;

  public final nv6<NotifyListUpdateUseCase2> themeLoaderProvider;

  public final nv6<NormalRefreshPresenter> refreshPresenterProvider;

  public ThemeChannelPresenterFactory(nv6<ChannelData> channelDataProvider, nv6<NotifyListUpdateUseCase> sourceLoaderProvider, nv6<IncreaseRefCountUseCase> userInteractorProvider, nv6<ReleaseUseCase> cardFactoryProvider, nv6<ChannelConfigRepository> syncManagerProvider, nv6<NotifyListUpdateUseCase2> themeLoaderProvider, nv6<NormalRefreshPresenter> refreshPresenterProvider) {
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
    return newInstance(channelDataProvider, sourceLoaderProvider, userInteractorProvider, cardFactoryProvider, syncManagerProvider, themeLoaderProvider, refreshPresenterProvider);
  }

  public static ThemeChannelPresenterFactory create(nv6<ChannelData> channelDataProvider, nv6<NotifyListUpdateUseCase> sourceLoaderProvider, nv6<IncreaseRefCountUseCase> userInteractorProvider, nv6<ReleaseUseCase> cardFactoryProvider, nv6<ChannelConfigRepository> syncManagerProvider, nv6<NotifyListUpdateUseCase2> themeLoaderProvider, nv6<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenterFactory(channelDataProvider, sourceLoaderProvider, userInteractorProvider, cardFactoryProvider, syncManagerProvider, themeLoaderProvider, refreshPresenterProvider);
  }

  public static ThemeChannelPresenter newInstance(nv6<ChannelData> channelDataProvider, nv6<NotifyListUpdateUseCase> sourceLoaderProvider, nv6<IncreaseRefCountUseCase> userInteractorProvider, nv6<ReleaseUseCase> cardFactoryProvider, nv6<ChannelConfigRepository> syncManagerProvider, nv6<NotifyListUpdateUseCase2> themeLoaderProvider, nv6<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenter(channelDataProvider.get(), sourceLoaderProvider.get(), userInteractorProvider.get(), cardFactoryProvider.get(), syncManagerProvider.get(), themeLoaderProvider.get(), refreshPresenterProvider.get());
  }
}
