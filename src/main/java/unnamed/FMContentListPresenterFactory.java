package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;

/**
 * Holds providers rather than values. Each get() resolves all four providers and builds a new
 * FMContentListPresenter, so nothing is cached here.
 */
public final class FMContentListPresenterFactory implements tt6<FMContentListPresenter> {
  public final nv6<String> idProvider;
  public final nv6<FMContentListRefreshPresenter> refreshPresenterProvider;
  public final nv6<IncreaseRefCountUseCase> dataManagerProvider;
  public final nv6<ReleaseUseCase> cacheManagerProvider;

  public FMContentListPresenterFactory(nv6<String> idProvider,
                                       nv6<FMContentListRefreshPresenter> refreshPresenterProvider,
                                       nv6<IncreaseRefCountUseCase> dataManagerProvider,
                                       nv6<ReleaseUseCase> cacheManagerProvider) {
    this.idProvider = idProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static FMContentListPresenterFactory create(
      nv6<String> idProvider,
      nv6<FMContentListRefreshPresenter> refreshPresenterProvider,
      nv6<IncreaseRefCountUseCase> dataManagerProvider, nv6<ReleaseUseCase> cacheManagerProvider) {
    return new FMContentListPresenterFactory(
        idProvider, refreshPresenterProvider, dataManagerProvider, cacheManagerProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in parameter order, and
   * any work they do runs in that order.
   */
  public static FMContentListPresenter newInstance(
      nv6<String> idProvider,
      nv6<FMContentListRefreshPresenter> refreshPresenterProvider,
      nv6<IncreaseRefCountUseCase> dataManagerProvider,
      nv6<ReleaseUseCase> cacheManagerProvider) {
    return new FMContentListPresenter(idProvider.get(), refreshPresenterProvider.get(), dataManagerProvider.get(), cacheManagerProvider.get());
  }

  @Override
  public FMContentListPresenter get() {
    return newInstance(idProvider, refreshPresenterProvider, dataManagerProvider, cacheManagerProvider);
  }
}
