package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dependency graph of the Migu TV page's history list (MiguTvFragment, other pages): as
 * MovieComponent, with the NewsPresenterModule and the TV program adapter and list view.
 */
@SuppressWarnings("unchecked")
public final class DaggerMiguTvFragment_MovieComponent {
    public Provider<CardListApi> apiProvider;
    public Provider<CardListRepository> repositoryProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<HistoryLocalSource> refreshUseCaseProvider;
    public Provider<CardListPresenter13> loadMoreUseCaseProvider;
    public Provider<SchedulerUseCase> updateUseCaseProvider;
    public Provider<MiguHistoryRefreshPresenter> refreshPresenterProvider;
    public Provider<String> listTypeProvider;
    public Provider<FetchUseCase> deleteUseCaseProvider;
    public Provider<MiguHistoryPresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<MiguChannelAdapter> adapterProvider;
    public Provider<MiguTVProgramRefreshListView> listViewProvider;

    public DaggerMiguTvFragment_MovieComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Each provider is built from those assigned above it. */
    public final void initialize(Builder builder) {
        apiProvider = ScopedProvider.provider(CardListApi_Factory.create());
        repositoryProvider = ScopedProvider.provider(CardListRepository_Factory.create(apiProvider));
        ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));
        uiSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));
        refreshUseCaseProvider = ScopedProvider.provider(ScheduledServiceFactory.create(repositoryProvider,
                ioSchedulerProvider, uiSchedulerProvider));
        loadMoreUseCaseProvider = ScopedProvider.provider(CardListPresenter13_Factory.create(repositoryProvider,
                ioSchedulerProvider, uiSchedulerProvider));
        updateUseCaseProvider = ScopedProvider.provider(SchedulerUseCaseFactory.create(repositoryProvider,
                ioSchedulerProvider, uiSchedulerProvider));
        refreshPresenterProvider = ScopedProvider.provider(MiguHistoryRefreshPresenterFactory.create(
                refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
        listTypeProvider = ScopedProvider.provider(StringFactory.create(builder.newsPresenterModule));
        deleteUseCaseProvider = ScopedProvider.provider(FetchUseCase_Factory.create(repositoryProvider,
                ioSchedulerProvider, uiSchedulerProvider));
        presenterProvider = ScopedProvider.provider(HistoryPresenterFactory.create(refreshPresenterProvider,
                listTypeProvider, deleteUseCaseProvider));
        contextProvider = ScopedProvider.provider(MovieModule_ProvideContextFactory.create(builder.newsPresenterModule));
        adapterProvider = ScopedProvider.provider(MiguChannelAdapter_Factory.create(contextProvider, (Provider) presenterProvider));
        listViewProvider = ScopedProvider.provider(MiguTVProgramRefreshListView_Factory.create(contextProvider,
                adapterProvider));
    }

    public void inject(MiguTvFragment fragment) {
        injectMiguTvFragment(fragment);
    }

    public final MiguTvFragment injectMiguTvFragment(MiguTvFragment instance) {
        MiguTvFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MiguTvFragment_MembersInjector.injectRefreshAdapter(instance, adapterProvider.get());
        MiguTvFragment_MembersInjector.injectRefreshListView(instance, listViewProvider.get());
        return instance;
    }

    /** The NewsPresenterModule (page context and history list type) must be set; the schedulers default. */
    public static final class Builder {
        public NewsPresenterModule newsPresenterModule;
        public SchedulerProvider2 schedulerModule;

        public Builder newsPresenterModule(NewsPresenterModule module) {
            this.newsPresenterModule = Preconditions4.requireNonNull(module);
            return this;
        }

        public DaggerMiguTvFragment_MovieComponent build() {
            if (newsPresenterModule == null) {
                throw new IllegalStateException(NewsPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerProvider2();
            }
            return new DaggerMiguTvFragment_MovieComponent(this);
        }
    }
}
