package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the discovery page's cache-read use case; each get() builds a new one over the
 * graph's discovery repository and the two schedulers.
 */
public final class DiscoveryDataFactory implements TypedProvider<DiscoveryDataSource> {
    public final Provider<CardListModel> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public DiscoveryDataFactory(Provider<CardListModel> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
                                Provider<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static DiscoveryDataFactory create(Provider<CardListModel> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
                                              Provider<Scheduler> uiSchedulerProvider) {
        return new DiscoveryDataFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public DiscoveryDataSource get() {
        return new DiscoveryDataSource(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
