/*
 * Supplies a FollowFriendsUseCase for injection by fetching the io and main schedulers from their
 * providers and passing them to the module's provideDetailUseCase. A null result is rejected.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class ReaderFactory implements TypedProvider<FollowFriendsUseCase> {
    public final NewsModule module;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ReaderFactory(NewsModule module, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static ReaderFactory create(NewsModule module, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ReaderFactory(module, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static FollowFriendsUseCase provideReader(NewsModule instance, Scheduler ioScheduler, Scheduler mainScheduler) {
        FollowFriendsUseCase useCase = instance.provideDetailUseCase(ioScheduler, mainScheduler);
        // A null use case from the module fails here with this message instead of reaching
        // injected code.
        Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }

    public static FollowFriendsUseCase provideFromProviders(NewsModule module, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // Both scheduler providers are queried on every call, so those providers, not this
        // factory, decide whether schedulers are shared.
        return provideReader(module, ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    @Override
    public FollowFriendsUseCase get() {
        return provideFromProviders(module, ioSchedulerProvider, mainSchedulerProvider);
    }
}
