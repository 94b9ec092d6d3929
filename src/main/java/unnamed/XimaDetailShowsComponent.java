/*
 * Wires the dependency graph for the shows fragment by hand: a builder collects a scheduler source
 * and launch parameters, the constructor builds the providers once, and onResult injects the
 * fragment. The shared pager and two schedulers feed three track presenters, which feed the
 * refresh presenter. That presenter, together with a string and an integer from the launch
 * parameters, feeds the main presenter. The context from the launch parameters feeds the adapter
 * and the refresh list view.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshPresenter;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * {@link XimaDetailShowsFragment} 的依赖注入类
 */
public final class XimaDetailShowsComponent implements ResultListener13 {
    public static final class Builder {
        public SchedulerProvider2 schedulerProvider;
        public LaunchParams launchParams;

        /**
         * A missing scheduler source is filled with a default, but launch parameters are required,
         * and build throws IllegalStateException without them.
         */
        public ResultListener13 build() {
            if (schedulerProvider == null) {
                this.schedulerProvider = new SchedulerProvider2();
            }
            if (launchParams == null) {
                throw new IllegalStateException(LaunchParams.class.getCanonicalName() + " must be set");
            }
            return new XimaDetailShowsComponent(this);
        }

        /**
         * 使用Activity的Intent、Extras来构建Component对象
         */
        public Builder setLaunchParams(LaunchParams launchParams) {
            Preconditions4.checkNotNull(launchParams);
            this.launchParams = launchParams;
            return this;
        }
    }

    public Provider<AlbumTracksDataSource> apiProvider;
    public Provider<AlbumTracksPager> pagerProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<TracksListPresenter> tracksPresenterProvider;
    public Provider<AlbumTracksPresenter> albumPresenterProvider;
    public Provider<XimaTracksPresenter> ximaPresenterProvider;
    public Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider;
    public Provider<String> albumIdProvider;
    public Provider<Integer> positionProvider;
    public Provider<XimaDetailShowsPresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<XimaDetailShowsAdapter> contextServiceProvider;
    public Provider<XimaDetailShowsRefreshListView> refreshListViewProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Injection entry point: the fragment gets its presenter, refresh list view and adapter from
     * this component.
     */
    @Override
    public void onResult(XimaDetailShowsFragment fragment) {
        injectShows(fragment);
    }

    public XimaDetailShowsComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters: each line reads providers assigned above it, so moving a line earlier would
     * pass a null provider into a factory.
     */
    public final void initialize(Builder builder) {
        this.apiProvider = ScopedProvider.provider(AlbumTracksDataSourceFactory.getInstance());
        this.pagerProvider = ScopedProvider.provider(AlbumTracksPagerFactory.create(apiProvider));
        this.ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerProvider));
        this.uiSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerProvider));
        // All three track presenters receive the same pager and scheduler provider objects.
        this.tracksPresenterProvider = ScopedProvider.provider(TracksListPresenterFactory.create(pagerProvider, ioSchedulerProvider, uiSchedulerProvider));
        this.albumPresenterProvider = ScopedProvider.provider(AlbumTracksPresenter_Factory.create(pagerProvider, ioSchedulerProvider, uiSchedulerProvider));
        this.ximaPresenterProvider = ScopedProvider.provider(XimaTracksPresenterFactory.create(pagerProvider, ioSchedulerProvider, uiSchedulerProvider));
        this.refreshPresenterProvider = ScopedProvider.provider(XimaDetailShowsRefreshPresenterFactory.create(tracksPresenterProvider, albumPresenterProvider, ximaPresenterProvider));
        // These read the launch parameters that build required.
        this.albumIdProvider = ScopedProvider.provider(LaunchParams_GetNameFactory.create(builder.launchParams));
        this.positionProvider = ScopedProvider.provider(ModuleIntegerProvider.create(builder.launchParams));
        this.presenterProvider = ScopedProvider.provider(XimaDetailShowsFactory.create(refreshPresenterProvider, albumIdProvider, positionProvider));
        this.contextProvider = ScopedProvider.provider(LaunchParams_GetContextFactory.create(builder.launchParams));
        this.contextServiceProvider = ScopedProvider.provider(ContextServiceFactory.create(contextProvider));
        this.refreshListViewProvider = ScopedProvider.provider(XimaDetailShowsRefreshListViewFactory.create(contextProvider, contextServiceProvider));
    }

    /**
     * The adapter passed as the helper comes from the same provider that the refresh list view was
     * built from.
     */
    public final XimaDetailShowsFragment injectShows(XimaDetailShowsFragment instance) {
        ShowsMembersInjector.injectPresenter(instance, presenterProvider.get());
        ShowsMembersInjector.injectRefreshListView(instance, refreshListViewProvider.get());
        ShowsMembersInjector.injectHelper(instance, contextServiceProvider.get());
        return instance;
    }
}
