/*
 * Builds PushNewsListPresenter instances from four javax.inject Providers. get passes the stored
 * providers to the static newInstance, which calls get() on each one and hands the results to the
 * presenter constructor in this order: list data, refresh presenter, ref-count use case, release
 * use case.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;
import javax.inject.Provider;

public final class PushNewsListPresenterFactory implements TypedProvider<PushNewsListPresenter> {
  public final Provider<PushNewsListData> listData;

  public final Provider<PushNewsListRefreshPresenter> refreshPresenterProvider;

  public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;

  public final Provider<ReleaseUseCase> releaseUseCaseProvider;

  /**
   * Stores the providers without calling them, so a null provider shows up only when get runs, as
   * a NullPointerException.
   */
  public PushNewsListPresenterFactory(Provider<PushNewsListData> listData,
      Provider<PushNewsListRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider) {
    this.listData = listData;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
    this.releaseUseCaseProvider = releaseUseCaseProvider;
  }

  public static PushNewsListPresenterFactory create(
      Provider<PushNewsListData> listData,
      Provider<PushNewsListRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider) {
    return new PushNewsListPresenterFactory(listData, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider);
  }

  public static PushNewsListPresenter newInstance(Provider<PushNewsListData> listData,
      Provider<PushNewsListRefreshPresenter> refreshPresenterProvider,
      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
      Provider<ReleaseUseCase> releaseUseCaseProvider) {
    return new PushNewsListPresenter(listData.get(), refreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get());
  }

  /**
   * Every call resolves all four providers again, so whether presenters share dependencies depends
   * on how those providers are bound.
   */
  @Override
  public PushNewsListPresenter get() {
    return newInstance(listData, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider);
  }
}
