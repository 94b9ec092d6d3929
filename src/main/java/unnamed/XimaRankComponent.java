/*
 * Builds the object graph for a ranking fragment and injects its presenter, refresh list view and
 * adapter helper. Builder gathers a scheduler module, defaulted when unset, and a required data
 * module. build then creates the component, whose constructor wires the providers in dependency
 * order. The rank use case and the remote presenter are built from the same repository and
 * scheduler providers, and the list view is built from the same context and adapter providers that
 * the fragment receives.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Hand-wired injector for XimaRankFragment. Every provider is wrapped with ScopedProvider and
 * assigned once in initialize.
 */
public final class XimaRankComponent implements ComponentInjector{
  public Provider<AlbumApi> rankDataSourceProvider;

  public Provider<AlbumListRepository2> rankRepositoryProvider;

  public Provider<Scheduler> ioSchedulerProvider;

  public Provider<Scheduler> mainSchedulerProvider;

  public Provider<AlbumPipeline> rankUseCaseProvider;

  public Provider<XimaAlbumListPresenter> rankRemoteProvider;

  public Provider<XimaRankRefreshPresenter> refreshPresenterProvider;

  public Provider<Integer> pageSizeProvider;

  public Provider<String> rankTypeProvider;

  public Provider<XimaRankPresenter> rankPresenterProvider;

  public Provider<Context> contextProvider;

  public Provider<MediaReportElement> reportElementProvider;

  public Provider<RankListAdapter> listPresenterProvider;

  public Provider<XimaRankRefreshListView> listViewProvider;

  public XimaRankComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(XimaRankFragment fragment) {
    injectMembers(fragment);
  }

  /**
   * Needs initialize to have run. It gets three values from their providers, sets them on the
   * fragment and returns the same fragment.
   */
  public final XimaRankFragment injectMembers(XimaRankFragment instance) {
    XimaRankMembersInjector.injectPresenter(instance, rankPresenterProvider.get());
    XimaRankMembersInjector.injectRefreshListView(instance, listViewProvider.get());
    XimaRankMembersInjector.injectHelper(instance, listPresenterProvider.get());
    return instance;
  }

  /**
   * Each provider is created after the providers passed into it. For example, the repository needs
   * the data source, and the rank presenter needs the refresh, page size and rank type providers.
   * Moving a line above its inputs would pass null.
   */
  public final void initialize(final Builder builder) {

    this.rankDataSourceProvider =
            ScopedProvider.provider(AlbumApiModule_ProvideAlbumApiFactory.create());

    this.rankRepositoryProvider =
            ScopedProvider.provider(
                    AlbumRepositoryModule_ProvideRepositoryFactory.create(rankDataSourceProvider));

    this.ioSchedulerProvider =
            ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));

    this.mainSchedulerProvider =
            ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));

    this.rankUseCaseProvider =
            ScopedProvider.provider(
                    AlbumPipeline_Factory.create(
                            rankRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.rankRemoteProvider =
            ScopedProvider.provider(
                    XimaAlbumListPresenter_Factory.create(
                            rankRepositoryProvider, ioSchedulerProvider, mainSchedulerProvider));

    this.refreshPresenterProvider =
            ScopedProvider.provider(
                    XimaRankRefreshPresenterFactory.create(rankUseCaseProvider, rankRemoteProvider));

    // Page size, rank type, context and report element all come from the data module set on the
    // Builder.
    this.pageSizeProvider =
            ScopedProvider.provider(PageSizeModule_ProvidePageSizeFactory.create(builder.dataModule));

    this.rankTypeProvider =
            ScopedProvider.provider(RankTypeModule_ProvideRankTypeFactory.create(builder.dataModule));

    this.rankPresenterProvider =
            ScopedProvider.provider(
                    XimaRankPresenterFactory.create(
                            refreshPresenterProvider, pageSizeProvider, rankTypeProvider));

    this.contextProvider =
            ScopedProvider.provider(MediaShareParams_GetContextFactory.create(builder.dataModule));

    this.reportElementProvider =
            ScopedProvider.provider(
                    ReportElementModule_ProvideReportElementFactory.create(builder.dataModule));

    this.listPresenterProvider =
            ScopedProvider.provider(MediaReportFactory.create(contextProvider, reportElementProvider));

    this.listViewProvider =
            ScopedProvider.provider(XimaRankRefreshListViewFactory.create(contextProvider, listPresenterProvider));
  }

  public static final class Builder {
    public SchedulerModule2 schedulerModule;

    public MediaShareParams dataModule;

    public Builder() {
    }

    /**
     * A null scheduler module is replaced by a new SchedulerModule2. A missing data module throws
     * IllegalStateException naming MediaShareParams.
     */
    public ComponentInjector build() {
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule2();
      }
      if (dataModule == null) {
        throw new IllegalStateException(MediaShareParams.class.getCanonicalName() + " must be set");
      }
      return new XimaRankComponent(this);
    }

    public Builder setDataModule(MediaShareParams mediaShareParams) {
      // Rejects null through Preconditions4 before storing it, and returns this for chaining.
      Preconditions4.requireNonNull(mediaShareParams);
      this.dataModule = mediaShareParams;
      return this;
    }
  }
}
