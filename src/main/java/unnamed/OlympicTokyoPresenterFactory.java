package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter;

public final class OlympicTokyoPresenterFactory implements TypedProvider<OlympicTokyoPresenter> {
  public final ValueProvider<ChannelData> channelProvider;

  public final ValueProvider<NotifyListUpdateUseCase> notifyListUpdateUseCase;

  public final ValueProvider<IncreaseRefCountUseCase> increaseRefCountUseCase;

  public final ValueProvider<ReleaseUseCase> releaseUseCase;

  public final ValueProvider<ChannelConfigRepository> channelConfigRepository;

  public final ValueProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2;

  public final ValueProvider<NormalRefreshPresenter> normalRefreshPresenter;

  public OlympicTokyoPresenterFactory(ValueProvider<ChannelData> channelProvider,
      ValueProvider<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      ValueProvider<IncreaseRefCountUseCase> increaseRefCountUseCase,
      ValueProvider<ReleaseUseCase> releaseUseCase,
      ValueProvider<ChannelConfigRepository> channelConfigRepository,
      ValueProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      ValueProvider<NormalRefreshPresenter> normalRefreshPresenter) {
    this.channelProvider = channelProvider;
    this.notifyListUpdateUseCase = notifyListUpdateUseCase;
    this.increaseRefCountUseCase = increaseRefCountUseCase;
    this.releaseUseCase = releaseUseCase;
    this.channelConfigRepository = channelConfigRepository;
    this.notifyListUpdateUseCase2 = notifyListUpdateUseCase2;
    this.normalRefreshPresenter = normalRefreshPresenter;
  }

  @Override
  public OlympicTokyoPresenter get() {
    return provideOlympicTokyoPresenter(channelProvider, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
  }

  public static OlympicTokyoPresenterFactory create(ValueProvider<ChannelData> channelProvider,
      ValueProvider<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      ValueProvider<IncreaseRefCountUseCase> increaseRefCountUseCase,
      ValueProvider<ReleaseUseCase> releaseUseCase,
      ValueProvider<ChannelConfigRepository> channelConfigRepository,
      ValueProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      ValueProvider<NormalRefreshPresenter> normalRefreshPresenter) {
    return new OlympicTokyoPresenterFactory(channelProvider, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
  }

  public static OlympicTokyoPresenter provideOlympicTokyoPresenter(ValueProvider<ChannelData> channelProvider,
      ValueProvider<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      ValueProvider<IncreaseRefCountUseCase> increaseRefCountUseCase,
      ValueProvider<ReleaseUseCase> releaseUseCase,
      ValueProvider<ChannelConfigRepository> channelConfigRepository,
      ValueProvider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      ValueProvider<NormalRefreshPresenter> normalRefreshPresenter) {
    return new OlympicTokyoPresenter(channelProvider.get(), notifyListUpdateUseCase.get(), increaseRefCountUseCase.get(), releaseUseCase.get(), channelConfigRepository.get(), notifyListUpdateUseCase2.get(), normalRefreshPresenter.get());
  }
}
