package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dependency graph of the Ximalaya favorites page (XimaFavoriteFragment): the favorites list source
 * (fetcher, un-favorite repository, like updater), its refresh / load-more / un-favorite / like use
 * cases on the io and main schedulers, the page presenter, and the adapter and list view. Every
 * binding is scoped to the component.
 */
public final class XimaFavoriteComponent {
    public Provider<XimaFavoriteFetcher> fetcherProvider;
    public Provider<DislikeRepository> dislikeRepositoryProvider;
    public Provider<UpdateLikeUseCase> updateLikeProvider;
    public Provider<XimaFavoriteListSource> listSourceProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> mainSchedulerProvider;
    public Provider<XimaFavoriteUseCase> refreshUseCaseProvider;
    public Provider<XiMaFavoriteListUseCase> loadMoreUseCaseProvider;
    public Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider;
    public Provider<DislikeNewsUseCase3> dislikeUseCaseProvider;
    public Provider<LikeUseCase> likeUseCaseProvider;
    public Provider<XimaFavoritePresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<MediaReportElement> reportElementProvider;
    public Provider<XimaFavoriteAdapter> adapterProvider;
    public Provider<XimaFavoriteRefreshListView> refreshListViewProvider;

    public XimaFavoriteComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Each provider is built from those assigned above it. */
    public final void initialize(Builder builder) {
        fetcherProvider = ScopedProvider.provider(XimaFavoriteFetcher_Factory.create());
        dislikeRepositoryProvider = ScopedProvider.provider(DislikeRepository_Factory.create());
        updateLikeProvider = ScopedProvider.provider(UpdateLikeUseCase_Factory.getInstance());
        listSourceProvider = ScopedProvider.provider(XimaFavoriteListSource_Factory.create(fetcherProvider,
                dislikeRepositoryProvider, updateLikeProvider));
        ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));
        mainSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));
        refreshUseCaseProvider = ScopedProvider.provider(XimaFavoriteUseCase_Factory.create(listSourceProvider,
                ioSchedulerProvider, mainSchedulerProvider));
        loadMoreUseCaseProvider = ScopedProvider.provider(XiMaFavoriteListUseCase_Factory.create(listSourceProvider,
                ioSchedulerProvider, mainSchedulerProvider));
        refreshPresenterProvider = ScopedProvider.provider(XimaFavoriteRefreshPresenter_Factory.create(
                refreshUseCaseProvider, loadMoreUseCaseProvider));
        dislikeUseCaseProvider = ScopedProvider.provider(DataSourceFactory.create(listSourceProvider,
                ioSchedulerProvider, mainSchedulerProvider));
        likeUseCaseProvider = ScopedProvider.provider(LikeUseCase_Factory.create(listSourceProvider,
                ioSchedulerProvider, mainSchedulerProvider));
        presenterProvider = ScopedProvider.provider(XimaFavoritePresenterFactory.create(refreshPresenterProvider,
                dislikeUseCaseProvider, likeUseCaseProvider));
        contextProvider = ScopedProvider.provider(XimaFavoriteModule_ProvideContextFactory.create(builder.ximaFavoriteModule));
        reportElementProvider = ScopedProvider.provider(
                XimaFavoriteModule_ProvideReportElementFactory.create(builder.ximaFavoriteModule));
        adapterProvider = ScopedProvider.provider(XimaFavoriteAdapter_Factory.create(contextProvider,
                presenterProvider, reportElementProvider));
        refreshListViewProvider = ScopedProvider.provider(XimaFavoriteRefreshListView_Factory.create(contextProvider,
                adapterProvider));
    }

    public void inject(XimaFavoriteFragment fragment) {
        injectXimaFavoriteFragment(fragment);
    }

    public final XimaFavoriteFragment injectXimaFavoriteFragment(XimaFavoriteFragment instance) {
        XimaFavoriteFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        XimaFavoriteFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
        XimaFavoriteFragment_MembersInjector.injectRefreshListView(instance, refreshListViewProvider.get());
        return instance;
    }

    /** The favorites module must be set; the scheduler module defaults to a new one. */
    public static final class Builder {
        public XimaFavoriteModule ximaFavoriteModule;
        public SchedulerProvider2 schedulerModule;

        public Builder ximaFavoriteModule(XimaFavoriteModule module) {
            this.ximaFavoriteModule = Preconditions4.requireNonNull(module);
            return this;
        }

        public XimaFavoriteComponent build() {
            if (ximaFavoriteModule == null) {
                throw new IllegalStateException(XimaFavoriteModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerProvider2();
            }
            return new XimaFavoriteComponent(this);
        }
    }
}
