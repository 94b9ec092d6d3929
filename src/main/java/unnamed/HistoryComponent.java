package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;

import io.reactivex.Scheduler;

/**
 * Wires the Xima history screen. Each provider is built only after the providers it depends on.
 */
public final class HistoryComponent implements XimaHistoryComponent {
  public HistoryComponent(HistoryComponentBuilder builder) {
    initialize(builder);
  }

  public static HistoryComponentBuilder builder() {
    return new HistoryComponentBuilder();
  }

  public nv6<PlayHistoryLoader> dataSourceProvider;

  public nv6<ItemListDataSource> repositoryProvider;

  public nv6<Scheduler> ioSchedulerProvider;

  public nv6<Scheduler> mainSchedulerProvider;

  public nv6<XimaHistoryLoader> useCaseProvider;

  public nv6<ItemListUseCase> loaderProvider;

  public nv6<XimaHistoryRefreshPresenter> refreshPresenterProvider;

  public nv6<XimaHistoryPresenter> presenterProvider;

  public nv6<XiMaMyFMHistoryAdapter> viewModelProvider;

  public nv6<XimaHistoryRefreshListView> refreshListViewProvider;

  public nv6<Context> contextProvider;

  public nv6<MediaReportElement> reportElementProvider;

  /**
   * Order matters: each create call reads fields that must already be assigned above, or it would
   * receive null.
   */
  public final void initialize(final HistoryComponentBuilder builder) {

    this.dataSourceProvider =
        st6.a(ThingProvider.getInstance());

    this.repositoryProvider =
        st6.a(ItemListDataSourceFactory.create(dataSourceProvider));

    // Both schedulers come from builder.rcModule, which build() never leaves null.
    this.ioSchedulerProvider = st6.a(
        SchedulerFactory4.create(builder.rcModule));

    this.mainSchedulerProvider = st6.a(
        SchedulerFactory5.create(builder.rcModule));

    // The use case and loader share the same repository and schedulers.
    this.useCaseProvider =
        st6.a(
            XimaHistoryLoaderFactory.create(
                repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.loaderProvider =
        st6.a(
            ContextualFactory
                .create(
                    repositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.refreshPresenterProvider =
        st6.a(
            XimaHistoryRefreshPresenterFactory.create(useCaseProvider, loaderProvider));

    this.presenterProvider =
        st6.a(
            XimaHistoryPresenterFactory.create(refreshPresenterProvider));

    this.contextProvider =
        st6.a(
            HistoryContextFactory.create(builder.historyModule));

    this.reportElementProvider =
        st6.a(
            MediaReportElementFactory.create(builder.historyModule));

    // Needs contextProvider and reportElementProvider, which are assigned just above.
    this.viewModelProvider =
        st6.a(
            MediaReportPresenterFactory
                .create(contextProvider, reportElementProvider));

    // The list view receives the same adapter provider that injectView uses.
    this.refreshListViewProvider =
        st6.a(
            XimaHistoryListViewFactory
                .create(contextProvider, viewModelProvider));
  }

  @Override
  public void inject(XimaHistoryFragment fragment) {
    injectView(fragment);
  }

  /**
   * Injects in the order presenter, refresh list view, adapter.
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

    /**
     * rcModule falls back to a new SchedulerProvider2. historyModule has no default, and build()
     * throws IllegalStateException naming the class if it is unset.
     */
    public HistoryComponent build() {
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
