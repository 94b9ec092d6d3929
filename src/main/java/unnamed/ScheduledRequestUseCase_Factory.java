/*
 * Builds ScheduledRequestUseCase instances for dependency injection from three providers: a
 * comment paging source, an IO scheduler and a main-thread scheduler.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ScheduledRequestUseCase_Factory implements TypedProvider<ScheduledRequestUseCase> {
    public final Provider<CommentPagingSource> repositoryProvider2;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ScheduledRequestUseCase_Factory(Provider<CommentPagingSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        this.repositoryProvider2 = provider;
        this.ioSchedulerProvider = provider2;
        this.mainSchedulerProvider = provider3;
    }

    @Override
    public ScheduledRequestUseCase get() {
        // Resolves all three providers again on each call, so every get builds a new use case from
        // the values the providers return at that moment.
        return newInstance(this.repositoryProvider2, this.ioSchedulerProvider, this.mainSchedulerProvider);
    }

    public static ScheduledRequestUseCase_Factory create(Provider<CommentPagingSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        return new ScheduledRequestUseCase_Factory(provider, provider2, provider3);
    }

    /**
     * Calls get on the providers in argument order (repository, IO scheduler, then main scheduler)
     * and passes the results to the constructor in that same order.
     */
    public static ScheduledRequestUseCase newInstance(Provider<CommentPagingSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        return new ScheduledRequestUseCase(provider.get(), provider2.get(), provider3.get());
    }
}
