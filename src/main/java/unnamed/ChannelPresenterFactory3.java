package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the use case through the module. Each get() draws fresh values from both providers.
 */
public final class ChannelPresenterFactory3 implements tt6<IncreaseRefCountUseCase> {
    public final VinePlayModule module;
    public final nv6<CardListDataSource> channelProvider;
    public final nv6<Scheduler> schedulerProvider;

    public ChannelPresenterFactory3(VinePlayModule module,
                                    nv6<CardListDataSource> channelProvider,
                                    nv6<Scheduler> schedulerProvider) {
        this.module = module;
        this.channelProvider = channelProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public IncreaseRefCountUseCase get() {
        return provideChannelPresenter(module, channelProvider, schedulerProvider);
    }

    public static ChannelPresenterFactory3 create(VinePlayModule module, nv6<CardListDataSource> channelProvider, nv6<Scheduler> schedulerProvider) {
        return new ChannelPresenterFactory3(module, channelProvider, schedulerProvider);
    }

    public static IncreaseRefCountUseCase provideChannelPresenter(VinePlayModule module, nv6<CardListDataSource> channelProvider, nv6<Scheduler> schedulerProvider) {
        return createChannelPresenter(module, channelProvider.get(), schedulerProvider.get());
    }

    public static IncreaseRefCountUseCase createChannelPresenter(VinePlayModule module, CardListDataSource channel, Scheduler scheduler) {
        // The module chooses the implementation; the following call carries the non-nullable
        // provides message.
        IncreaseRefCountUseCase useCase = module.createTaskRunner(channel, scheduler);
        Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
