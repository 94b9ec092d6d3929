/*
 * Builds a new history presenter on every get() call. The refresh presenter and the history type,
 * taken from their providers, go into the presenter's constructor, and the helper from the third
 * provider is then injected into the finished instance. The constructor and create only store the
 * three providers, and nothing is cached.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;
import javax.inject.Provider;

public final class HistoryPresenterFactory implements TypedProvider<MiguHistoryPresenter> {
  public final Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider;
  public final Provider<String> historyTypeProvider;
  public final Provider<FetchUseCase> helperProvider;

  public HistoryPresenterFactory(
      Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<String> historyTypeProvider,
      Provider<FetchUseCase> helperProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.historyTypeProvider = historyTypeProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MiguHistoryPresenter get() {
    // Delegates to the static provideInstance, so callers with their own providers get the same
    // wiring without making a factory.
    return provideInstance(refreshPresenterProvider, historyTypeProvider, helperProvider);
  }

  public static HistoryPresenterFactory create(
      Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<String> historyTypeProvider,
      Provider<FetchUseCase> helperProvider) {
    return new HistoryPresenterFactory(refreshPresenterProvider, historyTypeProvider, helperProvider);
  }

  public static MiguHistoryPresenter provideInstance(
      Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider,
      Provider<String> historyTypeProvider,
      Provider<FetchUseCase> helperProvider) {
    // Both constructor arguments are resolved from their providers anew on each call, in this
    // order.
    MiguHistoryPresenter instance = new MiguHistoryPresenter(refreshPresenterProvider.get(), historyTypeProvider.get());
    // The helper is handed over only after the constructor returns, so the constructor cannot use
    // it.
    MiguHistoryMembersInjector.injectDataSource(instance, helperProvider.get());
    return instance;
  }
}
