package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Each get() resolves both schedulers and asks the module for a new use case.
 */
public final class SchedulerProvidersFactory implements tt6<SubscriptionStatusUseCase> {
    public final SubscriptionStatusModule module;

    public final nv6<Scheduler> ioScheduler;

    public final nv6<Scheduler> mainScheduler;

    @Override
    public SubscriptionStatusUseCase get() {
        return provideInstance(module, ioScheduler, mainScheduler);
    }

    public static SchedulerProvidersFactory create(SubscriptionStatusModule module, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        return new SchedulerProvidersFactory(module, ioScheduler, mainScheduler);
    }

    /**
     * The io and main schedulers are passed by position, so their order must match the parameters
     * of provideUseCase.
     */
    public static SubscriptionStatusUseCase provideInstance(SubscriptionStatusModule module, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        return provideNonNull(module, ioScheduler.get(), mainScheduler.get());
    }

    /**
     * The module's result goes through Preconditions.checkNotNull with the non-null provider message before it is
     * returned.
     */
    public static SubscriptionStatusUseCase provideNonNull(SubscriptionStatusModule instance, Scheduler ioScheduler, Scheduler mainScheduler) {
        SubscriptionStatusUseCase value = instance.provideUseCase(ioScheduler, mainScheduler);
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public SchedulerProvidersFactory(SubscriptionStatusModule module, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }
}
