/*
 * Supplies a SearchPresenter by handing RefreshModule.createRecommendLoader a repository and two
 * schedulers, all pulled from injected providers. get goes through provideFromProviders, which
 * resolves one value from each provider at call time. It then calls provideInstance, which asks
 * the module for the presenter and passes the result through Preconditions4.requireNonNull with
 * the non-@Nullable @Provides message. The module, not this class, decides what kind of presenter
 * is returned.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SearchPresenterFactory implements TypedProvider<SearchPresenter> {
    public final RefreshModule module;
    public final Provider<ComicFavoriteRepository> dataProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public SearchPresenterFactory(RefreshModule module,
                                  Provider<ComicFavoriteRepository> dataProvider,
                                  Provider<Scheduler> ioScheduler,
                                  Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public static SearchPresenterFactory create(RefreshModule module,
                                                Provider<ComicFavoriteRepository> dataProvider,
                                                Provider<Scheduler> ioScheduler,
                                                Provider<Scheduler> mainScheduler) {
        return new SearchPresenterFactory(module, dataProvider, ioScheduler, mainScheduler);
    }

    public static SearchPresenter provideFromProviders(RefreshModule module,
                                                       Provider<ComicFavoriteRepository> dataProvider,
                                                       Provider<Scheduler> ioScheduler,
                                                       Provider<Scheduler> mainScheduler) {
        // Each provider is asked once per call, so a new get() sees whatever values the providers
        // hand out at that moment.
        return provideInstance(module, dataProvider.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static SearchPresenter provideInstance(RefreshModule module,
                                                  ComicFavoriteRepository dataSource,
                                                  Scheduler ioScheduler,
                                                  Scheduler mainScheduler) {
        // Argument order is data source, I/O scheduler, then main scheduler. Both schedulers share
        // one type, so a swap would still compile.
        SearchPresenter presenter = module.createRecommendLoader(dataSource, ioScheduler, mainScheduler);
        // A null from the module is rejected here, before any consumer receives it.
        Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public SearchPresenter get() {
        return provideFromProviders(module, dataProvider, ioScheduler, mainScheduler);
    }
}
