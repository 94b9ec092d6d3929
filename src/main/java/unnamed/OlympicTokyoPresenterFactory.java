package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter;

public final class OlympicTokyoPresenterFactory implements TypedProvider<OlympicTokyoPresenter> {
  public final nv6<ChannelData> channelProvider;

  public final nv6<NotifyListUpdateUseCase> notifyListUpdateUseCase;

  public final nv6<IncreaseRefCountUseCase> increaseRefCountUseCase;

  public final nv6<ReleaseUseCase> releaseUseCase;

  public final nv6<ChannelConfigRepository> channelConfigRepository;

  public final nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2;

  public final nv6<NormalRefreshPresenter> normalRefreshPresenter;

  public OlympicTokyoPresenterFactory(nv6<ChannelData> channelProvider,
      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      nv6<IncreaseRefCountUseCase> increaseRefCountUseCase,
      nv6<ReleaseUseCase> releaseUseCase,
      nv6<ChannelConfigRepository> channelConfigRepository,
      nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      nv6<NormalRefreshPresenter> normalRefreshPresenter) {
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

  public static OlympicTokyoPresenterFactory create(nv6<ChannelData> channelProvider,
      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      nv6<IncreaseRefCountUseCase> increaseRefCountUseCase,
      nv6<ReleaseUseCase> releaseUseCase,
      nv6<ChannelConfigRepository> channelConfigRepository,
      nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      nv6<NormalRefreshPresenter> normalRefreshPresenter) {
    return new OlympicTokyoPresenterFactory(channelProvider, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
  }

  public static OlympicTokyoPresenter provideOlympicTokyoPresenter(nv6<ChannelData> channelProvider,
      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      nv6<IncreaseRefCountUseCase> increaseRefCountUseCase,
      nv6<ReleaseUseCase> releaseUseCase,
      nv6<ChannelConfigRepository> channelConfigRepository,
      nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      nv6<NormalRefreshPresenter> normalRefreshPresenter) {
    return new OlympicTokyoPresenter(channelProvider.get(), notifyListUpdateUseCase.get(), increaseRefCountUseCase.get(), releaseUseCase.get(), channelConfigRepository.get(), notifyListUpdateUseCase2.get(), normalRefreshPresenter.get());
  }
}
