/*
 * Supplies a ComicFavoriteViewModel by asking a PresenterModule to build one from a repository and
 * two schedulers, each taken fresh from its provider on every call. get goes through
 * provideInstance, which resolves the providers and passes the values to
 * proxyProvideComicFavoriteViewModel. That method null-checks the module's result before returning
 * it. create only wraps the arguments in a new factory.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class MediaPresenterFactory implements TypedProvider<ComicFavoriteViewModel> {
    public final PresenterModule module;
    public final Provider<ComicFavoriteRepository> dataProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Scheduler> observeSchedulerProvider;

    public MediaPresenterFactory(PresenterModule module, Provider<ComicFavoriteRepository> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {  
        this.module = module;
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public ComicFavoriteViewModel get() {
        return provideInstance(module, dataProvider, schedulerProvider, observeSchedulerProvider);
    }

    public static ComicFavoriteViewModel provideInstance(PresenterModule module, Provider<ComicFavoriteRepository> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {  
        // The second and third values map onto subscribeScheduler and observeScheduler in that
        // order, so swapping the two scheduler providers swaps their roles.
        return proxyProvideComicFavoriteViewModel(module, dataProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static MediaPresenterFactory create(PresenterModule module, Provider<ComicFavoriteRepository> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {  
        return new MediaPresenterFactory(module, dataProvider, schedulerProvider, observeSchedulerProvider);
    }

    public static ComicFavoriteViewModel proxyProvideComicFavoriteViewModel(PresenterModule instance, ComicFavoriteRepository data, Scheduler subscribeScheduler, Scheduler observeScheduler) {  
        ComicFavoriteViewModel viewModel = instance.provideComicFavoriteViewModel(data, subscribeScheduler, observeScheduler);
        // The view model goes through a null check, with the @Provides message, before it is
        // returned.
        Preconditions4.requireNonNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
