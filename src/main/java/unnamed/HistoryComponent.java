/*
 * Wires a history screen by hand in dependency-injection style. The builder collects two modules,
 * initialize builds a chain of providers, and inject fills a XimaHistoryFragment. Every provider
 * is wrapped in DoubleCheck, so each is created at most once per component and shared by
 * everything that depends on it. Data flows from the play-history source into a repository, then
 * into two loaders that run on I/O and main schedulers, then into the refresh presenter and the
 * presenter. The context and report element feed the adapter and the list view.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;

import dagger.internal.DoubleCheck;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class HistoryComponent implements XimaHistoryComponent {
  public HistoryComponent(HistoryComponentBuilder builder) {
    initialize(builder);
  }

  public static HistoryComponentBuilder builder() {
    return new HistoryComponentBuilder();
  }

  public Provider<PlayHistoryLoader> dataSourceProvider;

  public Provider<ItemListDataSource> repositoryProvider;

  public Provider<Scheduler> ioSchedulerProvider;

  public Provider<Scheduler> mainSchedulerProvider;

  public Provider<XimaHistoryLoader> useCaseProvider;

  public Provider<ItemListUseCase> loaderProvider;

  public Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider;

  public Provider<XimaHistoryPresenter> presenterProvider;

  public Provider<XiMaMyFMHistoryAdapter> viewModelProvider;

  public Provider<XimaHistoryRefreshListView> refreshListViewProvider;

  public Provider<Context> contextProvider;

  public Provider<MediaReportElement> reportElementProvider;

  /**
   * Order matters: each factory receives provider fields assigned above it, and moving an
   * assignment below its first use would hand a null provider to that factory.
   */
  public final void initialize(final HistoryComponentBuilder builder) {

    this.dataSourceProvider =
        DoubleCheck.provider(ThingProvider.getInstance());

    this.repositoryProvider =
        DoubleCheck.provider(ItemListDataSourceFactory.create(dataSourceProvider));

    // Both schedulers come from rcModule, which build() fills with a default when none was set.
    this.ioSchedulerProvider = DoubleCheck.provider(
        SchedulerFactory4.create(builder.rcModule));

    this.mainSchedulerProvider = DoubleCheck.provider(
        SchedulerFactory5.create(builder.rcModule));

    this.useCaseProvider =
        DoubleCheck.provider(
            XimaHistoryLoaderFactory.create(
                repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.loaderProvider =
        DoubleCheck.provider(
            ContextualFactory
                .create(
                    repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.refreshPresenterProvider =
        DoubleCheck.provider(
            XimaHistoryRefreshPresenterFactory.create(useCaseProvider, loaderProvider));

    this.presenterProvider =
        DoubleCheck.provider(
            XimaHistoryPresenterFactory.create(refreshPresenterProvider));

    // The context and the report element both come from historyModule, which build() requires.
    this.contextProvider =
        DoubleCheck.provider(
            HistoryContextFactory.create(builder.historyModule));

    this.reportElementProvider =
        DoubleCheck.provider(
            MediaReportElementFactory.create(builder.historyModule));

    // This provider is memoized, so any get, whether from the list-view factory below or from
    // injectView, returns the same adapter instance.
    this.viewModelProvider =
        DoubleCheck.provider(
            MediaReportPresenterFactory
                .create(contextProvider, reportElementProvider));

    this.refreshListViewProvider =
        DoubleCheck.provider(
            XimaHistoryListViewFactory
                .create(contextProvider, viewModelProvider));
  }

  @Override
  public void inject(XimaHistoryFragment fragment) {
    injectView(fragment);
  }

  /**
   * The presenter, list view and adapter are injected in that order. The first get on each
   * provider creates the object, and later calls reuse it.
   */
  public final XimaHistoryFragment injectView(XimaHistoryFragment instance) {
    XimaHistoryMembersInjector.injectPresenter(instance, presenterProvider.get());
    XimaHistoryMembersInjector.injectRefreshListView(instance, refreshListViewProvider.get());
    XimaHistoryMembersInjector.injectAdapter(instance, viewModelProvider.get());
    return instance;
  }

  public static final class HistoryComponentBuilder {
    public MediaReportParams historyModule;

    public SchedulerProvider2 rcModule;

    public HistoryComponentBuilder() {}

    public HistoryComponent build() {
      // rcModule is optional and falls back to a default, while historyModule is required, so
      // building without setHistoryModule throws IllegalStateException.
      if (rcModule == null) {
        this.rcModule = new SchedulerProvider2();
      }
      if (historyModule == null) {
        throw new IllegalStateException(MediaReportParams.class.getCanonicalName() + " must be set");
      }
      return new HistoryComponent(this);
    }

    public HistoryComponentBuilder setHistoryModule(MediaReportParams historyModule) {
      Preconditions4.requireNonNull(historyModule);
      this.historyModule = historyModule;
      return this;
    }
  }
}
