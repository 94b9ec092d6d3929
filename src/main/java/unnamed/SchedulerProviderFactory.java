/*
 * Injection factory that creates a new ScrollTracker on each get call, passing it two schedulers
 * drawn from one provider.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerProviderFactory implements TypedProvider<ScrollTracker> {
    public final Provider<Scheduler> schedulerProvider;

    public SchedulerProviderFactory(Provider<Scheduler> schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ScrollTracker get() {
        return provide(schedulerProvider);
    }

    public static SchedulerProviderFactory create(Provider<Scheduler> schedulerProvider) {
        return new SchedulerProviderFactory(schedulerProvider);
    }

    public static ScrollTracker provide(Provider<Scheduler> schedulerProvider) {
        // The provider is queried twice, once per argument, so the tracker receives one shared
        // scheduler only if the provider returns the same instance.
        return new ScrollTracker(schedulerProvider.get(), schedulerProvider.get());
    }
}
