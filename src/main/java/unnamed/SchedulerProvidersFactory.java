/*
 * Dagger factory for SubscriptionStatusUseCase. Each get reads the io and main schedulers from
 * their providers and passes them to the module's provideUseCase. provideNonNull rejects a null
 * result from the module instead of returning it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerProvidersFactory implements Factory<SubscriptionStatusUseCase> {
    public final SubscriptionStatusModule module;

    public final Provider<Scheduler> ioScheduler;

    public final Provider<Scheduler> mainScheduler;

    @Override
    public SubscriptionStatusUseCase get() {
        return provideInstance(module, ioScheduler, mainScheduler);
    }

    public static SchedulerProvidersFactory create(SubscriptionStatusModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new SchedulerProvidersFactory(module, ioScheduler, mainScheduler);
    }

    public static SubscriptionStatusUseCase provideInstance(SubscriptionStatusModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        // Both providers are queried on every call, io first and then main, so no scheduler is
        // held between requests.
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

    /**
     * Keeps the module and the two scheduler providers unresolved; nothing is fetched until get
     * runs.
     */
    public SchedulerProvidersFactory(SubscriptionStatusModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }
}
