package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the discovery page's cache-read use case; each get() builds a new one over the
 * graph's discovery repository and the two schedulers.
 */
public final class DiscoveryDataFactory implements TypedProvider<DiscoveryDataSource> {
    public final nv6<CardListModel> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public DiscoveryDataFactory(nv6<CardListModel> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
                                nv6<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static DiscoveryDataFactory create(nv6<CardListModel> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
                                              nv6<Scheduler> uiSchedulerProvider) {
        return new DiscoveryDataFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public DiscoveryDataSource get() {
        return new DiscoveryDataSource(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
