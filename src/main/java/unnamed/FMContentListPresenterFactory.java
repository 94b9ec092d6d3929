/*
 * Dagger factory that supplies FMContentListPresenter instances from four providers. create only
 * wraps the providers, and each get() goes through newInstance, which pulls one value from every
 * provider and passes them to the presenter constructor in the order id, refresh presenter,
 * IncreaseRefCountUseCase, ReleaseUseCase.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FMContentListPresenterFactory implements Factory<FMContentListPresenter> {
  public final Provider<String> idProvider;
  public final Provider<FMContentListRefreshPresenter> refreshPresenterProvider;
  /**
   * Despite its name, this provider supplies the IncreaseRefCountUseCase passed third to the
   * presenter, and cacheManagerProvider supplies the ReleaseUseCase passed fourth.
   */
  public final Provider<IncreaseRefCountUseCase> dataManagerProvider;
  public final Provider<ReleaseUseCase> cacheManagerProvider;

  public FMContentListPresenterFactory(Provider<String> idProvider,
                                       Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
                                       Provider<IncreaseRefCountUseCase> dataManagerProvider,
                                       Provider<ReleaseUseCase> cacheManagerProvider) {
    this.idProvider = idProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static FMContentListPresenterFactory create(
      Provider<String> idProvider,
      Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> dataManagerProvider, Provider<ReleaseUseCase> cacheManagerProvider) {
    return new FMContentListPresenterFactory(
        idProvider, refreshPresenterProvider, dataManagerProvider, cacheManagerProvider);
  }

  public static FMContentListPresenter newInstance(
      Provider<String> idProvider,
      Provider<FMContentListRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> dataManagerProvider,
      Provider<ReleaseUseCase> cacheManagerProvider) {
    // Every call builds a new presenter and calls get() on each provider once. Whether those
    // dependencies are also new each time depends on how each provider is scoped.
    return new FMContentListPresenter(idProvider.get(), refreshPresenterProvider.get(), dataManagerProvider.get(), cacheManagerProvider.get());
  }

  @Override
  public FMContentListPresenter get() {
    // Delegates to the static newInstance, so injection through get() and direct calls build the
    // presenter in the same way.
    return newInstance(idProvider, refreshPresenterProvider, dataManagerProvider, cacheManagerProvider);
  }
}
