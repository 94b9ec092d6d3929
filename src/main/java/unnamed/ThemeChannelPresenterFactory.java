package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;

public final class ThemeChannelPresenterFactory implements TypedProvider<ThemeChannelPresenter> {

  public final InstanceProvider<ChannelData> channelDataProvider;

  public final InstanceProvider<NotifyListUpdateUseCase> sourceLoaderProvider;

  public final InstanceProvider<IncreaseRefCountUseCase> userInteractorProvider;

  public final InstanceProvider<ReleaseUseCase> cardFactoryProvider;

  public final InstanceProvider<ChannelConfigRepository> syncManagerProvider;

  public final InstanceProvider<ThemeListUpdateUseCase> themeLoaderProvider;

  public final InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider;

  public ThemeChannelPresenterFactory(InstanceProvider<ChannelData> channelDataProvider, InstanceProvider<NotifyListUpdateUseCase> sourceLoaderProvider, InstanceProvider<IncreaseRefCountUseCase> userInteractorProvider, InstanceProvider<ReleaseUseCase> cardFactoryProvider, InstanceProvider<ChannelConfigRepository> syncManagerProvider, InstanceProvider<ThemeListUpdateUseCase> themeLoaderProvider, InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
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

  public static ThemeChannelPresenterFactory create(InstanceProvider<ChannelData> channelDataProvider, InstanceProvider<NotifyListUpdateUseCase> sourceLoaderProvider, InstanceProvider<IncreaseRefCountUseCase> userInteractorProvider, InstanceProvider<ReleaseUseCase> cardFactoryProvider, InstanceProvider<ChannelConfigRepository> syncManagerProvider, InstanceProvider<ThemeListUpdateUseCase> themeLoaderProvider, InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenterFactory(channelDataProvider, sourceLoaderProvider, userInteractorProvider, cardFactoryProvider, syncManagerProvider, themeLoaderProvider, refreshPresenterProvider);
  }

  public static ThemeChannelPresenter newInstance(InstanceProvider<ChannelData> channelDataProvider, InstanceProvider<NotifyListUpdateUseCase> sourceLoaderProvider, InstanceProvider<IncreaseRefCountUseCase> userInteractorProvider, InstanceProvider<ReleaseUseCase> cardFactoryProvider, InstanceProvider<ChannelConfigRepository> syncManagerProvider, InstanceProvider<ThemeListUpdateUseCase> themeLoaderProvider, InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenter(channelDataProvider.get(), sourceLoaderProvider.get(), userInteractorProvider.get(), cardFactoryProvider.get(), syncManagerProvider.get(), themeLoaderProvider.get(), refreshPresenterProvider.get());
  }
}
