package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;

public final class HistoryPresenterFactory implements TypedProvider<MiguHistoryPresenter> {
  public final ValueProvider<MiguHistoryRefreshPresenter> refreshPresenterProvider;
  public final ValueProvider<String> historyTypeProvider;
  public final ValueProvider<FetchUseCase> helperProvider;

  public HistoryPresenterFactory(
      ValueProvider<MiguHistoryRefreshPresenter> refreshPresenterProvider,
      ValueProvider<String> historyTypeProvider,
      ValueProvider<FetchUseCase> helperProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.historyTypeProvider = historyTypeProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MiguHistoryPresenter get() {
    // Each call constructs a new presenter and resolves all three providers.
    return provideInstance(refreshPresenterProvider, historyTypeProvider, helperProvider);
  }

  public static HistoryPresenterFactory create(
      ValueProvider<MiguHistoryRefreshPresenter> refreshPresenterProvider,
      ValueProvider<String> historyTypeProvider,
      ValueProvider<FetchUseCase> helperProvider) {
    return new HistoryPresenterFactory(refreshPresenterProvider, historyTypeProvider, helperProvider);
  }

  public static MiguHistoryPresenter provideInstance(
      ValueProvider<MiguHistoryRefreshPresenter> refreshPresenterProvider,
      ValueProvider<String> historyTypeProvider,
      ValueProvider<FetchUseCase> helperProvider) {
    // The constructor takes only the refresh presenter and history type. The data source is not a
    // constructor argument.
    MiguHistoryPresenter instance = new MiguHistoryPresenter(refreshPresenterProvider.get(), historyTypeProvider.get());
    // The data source is set after construction and before return, so callers never receive the
    // presenter without it.
    MiguHistoryMembersInjector.injectDataSource(instance, helperProvider.get());
    return instance;
  }
}
