/*
 * Dependency-injection factory that builds a new OlympicTokyoPresenter each time get is called. It
 * keeps seven javax.inject providers. get hands them to the static provideOlympicTokyoPresenter,
 * which calls get on each one in field order and passes the results straight to the presenter
 * constructor. Each presenter therefore receives whatever instances those providers return at that
 * moment. create is a static shortcut for the constructor, and the static provide method also
 * works without a factory instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter;
import javax.inject.Provider;

public final class OlympicTokyoPresenterFactory implements TypedProvider<OlympicTokyoPresenter> {
  public final Provider<ChannelData> channelProvider;

  public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCase;

  public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCase;

  public final Provider<ReleaseUseCase> releaseUseCase;

  public final Provider<ChannelConfigRepository> channelConfigRepository;

  public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2;

  public final Provider<NormalRefreshPresenter> normalRefreshPresenter;

  public OlympicTokyoPresenterFactory(Provider<ChannelData> channelProvider,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCase,
      Provider<ReleaseUseCase> releaseUseCase,
      Provider<ChannelConfigRepository> channelConfigRepository,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      Provider<NormalRefreshPresenter> normalRefreshPresenter) {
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
    // Nothing is cached here: two calls build two presenters, sharing dependencies only if the
    // providers themselves return the same objects.
    return provideOlympicTokyoPresenter(channelProvider, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
  }

  public static OlympicTokyoPresenterFactory create(Provider<ChannelData> channelProvider,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCase,
      Provider<ReleaseUseCase> releaseUseCase,
      Provider<ChannelConfigRepository> channelConfigRepository,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      Provider<NormalRefreshPresenter> normalRefreshPresenter) {
    // Takes the same providers in the same order as the constructor.
    return new OlympicTokyoPresenterFactory(channelProvider, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
  }

  public static OlympicTokyoPresenter provideOlympicTokyoPresenter(Provider<ChannelData> channelProvider,
      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCase,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCase,
      Provider<ReleaseUseCase> releaseUseCase,
      Provider<ChannelConfigRepository> channelConfigRepository,
      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2,
      Provider<NormalRefreshPresenter> normalRefreshPresenter) {
    // Each provider is resolved once per presenter, in the order listed, and the order must match
    // the presenter constructor's parameters.
    return new OlympicTokyoPresenter(channelProvider.get(), notifyListUpdateUseCase.get(), increaseRefCountUseCase.get(), releaseUseCase.get(), channelConfigRepository.get(), notifyListUpdateUseCase2.get(), normalRefreshPresenter.get());
  }
}
