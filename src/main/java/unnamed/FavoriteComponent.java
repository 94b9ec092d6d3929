package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dependency graph of the Migu movie page's favorites list (MiguMovieFragment, page FAVORITE_PAGE):
 * the Migu favorites repository and its use cases, MiguFavoritePresenter keyed by the
 * PluginEnvironment's name, and the movie adapter and list view. Every binding is scoped.
 */
@SuppressWarnings("unchecked")
public final class FavoriteComponent {
    public Provider<MiguDataSource> dataSourceProvider;
    public Provider<CardListRepository2> repositoryProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> uiSchedulerProvider;
    public Provider<CardListPresenter2> refreshUseCaseProvider;
    public Provider<CardPresenter8> loadMoreUseCaseProvider;
    public Provider<FavoriteSchedulerUseCase> updateUseCaseProvider;
    public Provider<MiguFavoriteRefreshPresenter> refreshPresenterProvider;
    public Provider<String> listIdProvider;
    public Provider<DislikeNewsUseCase2> dislikeUseCaseProvider;
    public Provider<MiguFavoritePresenter> presenterProvider;
    public Provider<Context> contextProvider;
    public Provider<MiguMovieAdapter2> adapterProvider;
    public Provider<MiguMovieRefreshListView> listViewProvider;

    public FavoriteComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Each provider is built from those assigned above it. */
    public final void initialize(Builder builder) {
        dataSourceProvider = ScopedProvider.provider(ConfigSupplierTwo.getInstance());
        repositoryProvider = ScopedProvider.provider(CardListRepository2_Factory.create(dataSourceProvider));
        ioSchedulerProvider = ScopedProvider.provider(SchedulerFactory4.create(builder.schedulerModule));
        uiSchedulerProvider = ScopedProvider.provider(SchedulerFactory5.create(builder.schedulerModule));
        refreshUseCaseProvider = ScopedProvider.provider(RepositoryFactory.create(repositoryProvider,
                ioSchedulerProvider, uiSchedulerProvider));
        loadMoreUseCaseProvider = ScopedProvider.provider(CardPresenter8_Factory.create(repositoryProvider,
                ioSchedulerProvider, uiSchedulerProvider));
        updateUseCaseProvider = ScopedProvider.provider(FavoriteSchedulerUseCase_Factory.create(repositoryProvider,
                ioSchedulerProvider, uiSchedulerProvider));
        refreshPresenterProvider = ScopedProvider.provider(MiguFavoriteRefreshPresenter_Factory.create(
                refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider));
        listIdProvider = ScopedProvider.provider(PluginEnvironment_ProvideNameFactory.create(builder.pluginEnvironment));
        dislikeUseCaseProvider = ScopedProvider.provider(PluginEnvironment_CreateRunnerFactory.create(builder.pluginEnvironment,
                repositoryProvider, ioSchedulerProvider, uiSchedulerProvider));
        presenterProvider = ScopedProvider.provider(MiguFavoritePresenter_Factory.create(refreshPresenterProvider,
                listIdProvider, dislikeUseCaseProvider));
        contextProvider = ScopedProvider.provider(PluginEnvironment_GetContextFactory.create(builder.pluginEnvironment));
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

    /** The PluginEnvironment (page context and list id) must be set; the schedulers default. */
    public static final class Builder {
        public PluginEnvironment pluginEnvironment;
        public SchedulerProvider2 schedulerModule;

        public Builder pluginEnvironment(PluginEnvironment module) {
            this.pluginEnvironment = Preconditions4.requireNonNull(module);
            return this;
        }

        public FavoriteComponent build() {
            if (pluginEnvironment == null) {
                throw new IllegalStateException(PluginEnvironment.class.getCanonicalName() + " must be set");
            }
            if (schedulerModule == null) {
                schedulerModule = new SchedulerProvider2();
            }
            return new FavoriteComponent(this);
        }
    }
}
