/*
 * Supplies a ComicFavoriteListController for dependency injection: get() pulls a repository and
 * two schedulers from the stored providers and hands them to the module's
 * provideComicFavoriteListController. The static create and provide methods let callers build the
 * factory or a controller without holding an instance. A null controller from the module is
 * rejected rather than returned.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class ApiServiceFactory implements TypedProvider<ComicFavoriteListController> {
    public final PresenterModule module;
    public final Provider<ComicFavoriteRepository> clientProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ApiServiceFactory(PresenterModule module, Provider<ComicFavoriteRepository> clientProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static ApiServiceFactory create(PresenterModule module, Provider<ComicFavoriteRepository> clientProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ApiServiceFactory(module, clientProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static ComicFavoriteListController provideService(PresenterModule instance, ComicFavoriteRepository client, Scheduler ioScheduler, Scheduler mainScheduler) {
        ComicFavoriteListController controller = instance.provideComicFavoriteListController(client, ioScheduler, mainScheduler);
        // The module method must not yield null; the check fails at once with this message rather
        // than letting a null controller reach injected code.
        Preconditions4.requireNonNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    public static ComicFavoriteListController provideFromProviders(PresenterModule module, Provider<ComicFavoriteRepository> clientProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // get() is called on every provider for each request, so whether controllers share a
        // repository or schedulers depends on those providers, not on this factory.
        return provideService(module, clientProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    @Override
    public ComicFavoriteListController get() {
        return provideFromProviders(module, clientProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
