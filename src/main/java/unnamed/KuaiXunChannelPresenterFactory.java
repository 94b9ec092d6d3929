/*
 * Injection factory for KuaiXunChannelPresenter. It keeps six providers and, on each get(), pulls
 * one value from every provider and passes them positionally to the presenter's constructor
 * through newInstance. The argument order in newInstance, not the field names, decides which
 * dependency lands in which constructor parameter. create() only wraps the providers without
 * resolving any of them, so the dependencies are fetched lazily at the moment a presenter is
 * requested.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaixunRefreshPresenter;
import javax.inject.Provider;

public final class KuaiXunChannelPresenterFactory implements TypedProvider<KuaiXunChannelPresenter> {
  /**
   * Providers are stored unresolved; nothing is fetched from them until get() or newInstance runs.
   */
  public final Provider<ChannelData> channelData;

  public final Provider<NotifyListUpdateUseCase> dataRepository;

  public final Provider<IncreaseRefCountUseCase> newsProvider;

  public final Provider<ReleaseUseCase> listProvider;

  public final Provider<ChannelConfigRepository> cacheProvider;

  public final Provider<KuaixunRefreshPresenter> refreshPresenterProvider;

  public KuaiXunChannelPresenterFactory(Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> dataRepository,
      Provider<IncreaseRefCountUseCase> newsProvider, Provider<ReleaseUseCase> listProvider,
      Provider<ChannelConfigRepository> cacheProvider,
      Provider<KuaixunRefreshPresenter> refreshPresenterProvider) {
    this.channelData = channelData;
    this.dataRepository = dataRepository;
    this.newsProvider = newsProvider;
    this.listProvider = listProvider;
    this.cacheProvider = cacheProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  public static KuaiXunChannelPresenterFactory create(Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> dataRepository,
      Provider<IncreaseRefCountUseCase> newsProvider, Provider<ReleaseUseCase> listProvider,
      Provider<ChannelConfigRepository> cacheProvider,
      Provider<KuaixunRefreshPresenter> refreshPresenterProvider) {
    return new KuaiXunChannelPresenterFactory(channelData, dataRepository, newsProvider, listProvider, cacheProvider, refreshPresenterProvider);
  }

  public static KuaiXunChannelPresenter newInstance(Provider<ChannelData> channelData,
      Provider<NotifyListUpdateUseCase> dataRepository,
      Provider<IncreaseRefCountUseCase> newsProvider, Provider<ReleaseUseCase> listProvider,
      Provider<ChannelConfigRepository> cacheProvider,
      Provider<KuaixunRefreshPresenter> refreshPresenterProvider) {
    // Each provider's get() is called once per presenter, in argument order, so providers that
    // create new objects give each presenter its own instances; this order must match the
    // KuaiXunChannelPresenter constructor's parameter order.
    return new KuaiXunChannelPresenter(channelData.get(), dataRepository.get(), newsProvider.get(), listProvider.get(), cacheProvider.get(), refreshPresenterProvider.get());
  }

  @Override
  public KuaiXunChannelPresenter get() {
    return newInstance(channelData, dataRepository, newsProvider, listProvider, cacheProvider, refreshPresenterProvider);
  }
}
