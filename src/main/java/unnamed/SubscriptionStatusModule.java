package unnamed;

import io.reactivex.Scheduler;

/**
 * Module of the profile page's subscription status (SchedulerProvidersFactory; the decompiled tree
 * named it ProviderModule2): builds the use case on the given schedulers.
 */
public class SubscriptionStatusModule {

    public SubscriptionStatusUseCase provideUseCase(Scheduler ioScheduler, Scheduler mainScheduler) {
        return new SubscriptionStatusUseCase(ioScheduler, mainScheduler);
    }
}
