/*
 * Injection factory for a BaseCardInteractor. get() resolves a ChannelListFetcher and two
 * Scheduler providers, then asks the VineRelatedHelper module's createCommentSource to build the
 * interactor from them. The static create, provideInstance and proxyProvide split the work into
 * building the factory, resolving the providers and calling the module. Nothing is cached between
 * calls.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerBoundProviderFactory implements TypedProvider<BaseCardInteractor> {

    public final VineRelatedHelper module;
    public final Provider<ChannelListFetcher> fetcherProvider;
    /**
     * The two Scheduler providers share one type, so their order, io then main, is carried by
     * position alone. Swapping them at create still compiles but hands the interactor the wrong
     * schedulers.
     */
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public SchedulerBoundProviderFactory(
            VineRelatedHelper module,
            Provider<ChannelListFetcher> fetcherProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.fetcherProvider = fetcherProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public BaseCardInteractor get() {
        return provideInstance(module, fetcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static SchedulerBoundProviderFactory create(
            VineRelatedHelper module,
            Provider<ChannelListFetcher> fetcherProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new SchedulerBoundProviderFactory(
                module, fetcherProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static BaseCardInteractor provideInstance(
            VineRelatedHelper module,
            Provider<ChannelListFetcher> fetcherProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return proxyProvide(module,
                fetcherProvider.get(),
                ioSchedulerProvider.get(),
                mainSchedulerProvider.get()
        );
    }

    public static BaseCardInteractor proxyProvide(VineRelatedHelper instance,
                                                  ChannelListFetcher fetcher, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module must not be null. A null module throws NullPointerException at this call,
        // after all three providers have already been resolved.
        BaseCardInteractor interactor = instance.createCommentSource(fetcher, ioScheduler, mainScheduler);
        Preconditions4.requireNonNull(interactor,
                "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
