/*
 * Dagger factories that build scheduler-bound use cases from a module. For BooleanQueryModule,
 * get() draws the io and main schedulers from their providers on each call and asks the module for
 * a BooleanQueryUseCase; nothing here caches it. The NewsModule form of create returns a provider
 * that does the same for PairCheckUseCase.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerBoundFactory4 implements Factory<BooleanQueryUseCase> {
    public final BooleanQueryModule module;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public SchedulerBoundFactory4(BooleanQueryModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
       this.module = module;
       this.ioScheduler = ioScheduler;
       this.mainScheduler = mainScheduler;
    }

    public static SchedulerBoundFactory4 create(BooleanQueryModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new SchedulerBoundFactory4(module, ioScheduler, mainScheduler);
    }

    public static BooleanQueryUseCase provideInstance(BooleanQueryModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        // Both providers are read on every call, io first, then main.
        return provideWith(module, ioScheduler.get(), mainScheduler.get());
    }

    /**
     * Lets callers that already hold the schedulers skip the providers. A null from the module
     * fails with a NullPointerException carrying the given message.
     */
    public static BooleanQueryUseCase provideWith(BooleanQueryModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        BooleanQueryUseCase useCase = module.provideBooleanQueryUseCase(ioScheduler, mainScheduler);
        Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }


    @Override
    public BooleanQueryUseCase get() {
        return provideInstance(module, ioScheduler, mainScheduler);
    }

    /**
     * The form the profile graphs use: the pair-check use case of their NewsModule, on the io and
     * main schedulers drawn at each get().
     */
    public static TypedProvider<PairCheckUseCase> create(final NewsModule module, final Provider<Scheduler> ioScheduler,
                                                         final Provider<Scheduler> mainScheduler) {
        return new TypedProvider<PairCheckUseCase>() {
            @Override
            public PairCheckUseCase get() {
                // Applies the same non-null message as provideWith, through Preconditions4.
                return Preconditions4.requireNonNull(module.provideTaskRunner(ioScheduler.get(), mainScheduler.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
    }
}
