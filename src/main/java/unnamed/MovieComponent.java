package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dependency graph of the Migu movie page's history list (MiguMovieFragment, other pages): the
 * history repository over CardListApi and its use cases, MiguHistoryPresenter for the MovieModule's
 * list type, and the movie adapter and list view. Every binding is scoped.
 */
@SuppressWarnings("unchecked")
public final class MovieComponent {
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
    public Provider<MiguMovieAdapter2> adapterProvider;
    public Provider<MiguMovieRefreshListView> listViewProvider;

    public MovieComponent(Builder builder) {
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
        listTypeProvider = ScopedProvider.provider(StringFactory.create(builder.movieModule));
        deleteUseCaseProvider = ScopedProvider.provider(FetchUseCase_Factory.create(repositoryProvider,
                ioSchedulerProvider, uiSchedulerProvider));
        presenterProvider = ScopedProvider.provider(HistoryPresenterFactory.create(refreshPresenterProvider,
                listTypeProvider, deleteUseCaseProvider));
        contextProvider = ScopedProvider.provider(MovieModule_ProvideContextFactory.create(builder.movieModule));
        adapterProvider = ScopedProvider.provider(MiguPageFactory.create(contextProvider, (Provider) presenterProvider));
        listViewProvider = ScopedProvider.provider(MiguMovieRefreshListView_Factory.create(contextProvider,
                adapterProvider));
    }

    public void inject(MiguMovieFragment fragment) {
        injectMiguMovieFragment(fragment);
    }

    public final MiguMovieFragment injectMiguMovieFragment(MiguMovieFragment instance) {
        MiguMovieFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MiguMovieFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
        MiguMovieFragment_MembersInjector.injectListView(instance, listViewProvider.get());
        return instance;
    }

    /** The MovieModule (page context and history list type) must be set; the schedulers default. */
    public static final class Builder {
        public MovieModule movieModule;
        public SchedulerProvider2 schedulerModule;

        public Builder movieModule(MovieModule module) {
            this.movieModule = Preconditions4.requireNonNull(module);
            return this;
        }

        public MovieComponent build() {
            if (movieModule == null) {
                throw new IllegalStateException(MovieModule.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerProvider2();
            }
            return new MovieComponent(this);
        }
    }
}
