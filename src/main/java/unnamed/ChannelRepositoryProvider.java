/*
 * Builds an IncreaseRefCountUseCase on every get() call. It takes a ChannelListFetcher and a
 * Scheduler from their Providers and asks the VineRelatedHelper module's createSchedulerInteractor
 * to combine them. Nothing is cached between calls. The result passes through
 * Preconditions4.requireNonNull with the non-@Nullable @Provides message.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ChannelRepositoryProvider implements TypedProvider<IncreaseRefCountUseCase> {
    public final VineRelatedHelper module;
    public final Provider<ChannelListFetcher> dataStoreProvider;
    public final Provider<Scheduler> schedulerProvider;

    public ChannelRepositoryProvider(VineRelatedHelper module, Provider<ChannelListFetcher> dataStoreProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.dataStoreProvider = dataStoreProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ChannelRepositoryProvider create(VineRelatedHelper module, Provider<ChannelListFetcher> dataStoreProvider, Provider<Scheduler> schedulerProvider) {
        return new ChannelRepositoryProvider(module, dataStoreProvider, schedulerProvider);
    }

    public static IncreaseRefCountUseCase provideFromProviders(VineRelatedHelper module, Provider<ChannelListFetcher> dataStoreProvider, Provider<Scheduler> schedulerProvider) {
        return provideChannelRepository(module, dataStoreProvider.get(), schedulerProvider.get());
    }

    /**
     * The scheduler is handed to the module as given; this method adds only the null check on the
     * returned use case.
     */
    public static IncreaseRefCountUseCase provideChannelRepository(VineRelatedHelper module, ChannelListFetcher channelListFetcher, Scheduler subscribeOn) {
        IncreaseRefCountUseCase result = module.createSchedulerInteractor(channelListFetcher, subscribeOn);
        Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public IncreaseRefCountUseCase get() {
        return provideFromProviders(this.module, this.dataStoreProvider, this.schedulerProvider);
    }
}
