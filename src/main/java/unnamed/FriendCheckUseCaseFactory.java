package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Provides the {@link FriendCheckUseCase} from the module with an io and a main scheduler.
 */
public final class FriendCheckUseCaseFactory implements Factory<FriendCheckUseCase> {
    public final FriendCheckModule module;
    public final Provider<Scheduler> ioProvider;
    public final Provider<Scheduler> mainProvider;

    public FriendCheckUseCaseFactory(FriendCheckModule module, Provider<Scheduler> ioProvider, Provider<Scheduler> mainProvider) {
        this.module = module;
        this.ioProvider = ioProvider;
        this.mainProvider = mainProvider;
    }

    @Override
    public FriendCheckUseCase get() {
        // Schedulers are fetched and the module is asked again on every get().
        return provide(module, ioProvider, mainProvider);
    }

    /**
     * Only builds the factory; nothing is resolved until get() runs.
     */
    public static FriendCheckUseCaseFactory create(FriendCheckModule module, Provider<Scheduler> scheduler, Provider<Scheduler> mainProvider) {
        return new FriendCheckUseCaseFactory(module, scheduler, mainProvider);
    }

    public static FriendCheckUseCase provide(FriendCheckModule module, Provider<Scheduler> scheduler, Provider<Scheduler> mainScheduleProvider) {
        // Providers are resolved here, at call time, not when the factory is built.
        return provideChecked(module, scheduler.get(), mainScheduleProvider.get());
    }

    public static FriendCheckUseCase provideChecked(FriendCheckModule module, Scheduler scheduler, Scheduler mainScheduleProvider) {
        FriendCheckUseCase useCase = module.provideFriendCheckUseCase(scheduler, mainScheduleProvider);
        Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
