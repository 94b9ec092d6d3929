/*
 * Dagger factory for IncreaseRefCountUseCase. get delegates to provideChannelPresenter, which
 * pulls one CardListDataSource and one Scheduler from the providers and passes them to
 * createChannelPresenter. There, the module's createTaskRunner builds the use case. The module is
 * asked for a new use case on every get call.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayModule_CreateTaskRunnerFactory implements Factory<IncreaseRefCountUseCase> {
    public final VinePlayModule module;
    public final Provider<CardListDataSource> channelProvider;
    public final Provider<Scheduler> schedulerProvider;

    public VinePlayModule_CreateTaskRunnerFactory(VinePlayModule module,
                                    Provider<CardListDataSource> channelProvider,
                                    Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.channelProvider = channelProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public IncreaseRefCountUseCase get() {
        return provideChannelPresenter(module, channelProvider, schedulerProvider);
    }

    /**
     * Static entry point used in place of the constructor; it only stores the module and
     * providers, so nothing is built until get runs.
     */
    public static VinePlayModule_CreateTaskRunnerFactory create(VinePlayModule module, Provider<CardListDataSource> channelProvider, Provider<Scheduler> schedulerProvider) {
        return new VinePlayModule_CreateTaskRunnerFactory(module, channelProvider, schedulerProvider);
    }

    public static IncreaseRefCountUseCase provideChannelPresenter(VinePlayModule module, Provider<CardListDataSource> channelProvider, Provider<Scheduler> schedulerProvider) {
        return createChannelPresenter(module, channelProvider.get(), schedulerProvider.get());
    }

    public static IncreaseRefCountUseCase createChannelPresenter(VinePlayModule module, CardListDataSource channel, Scheduler scheduler) {
        IncreaseRefCountUseCase useCase = module.createTaskRunner(channel, scheduler);
        // A null result from createTaskRunner is rejected here with a NullPointerException
        // carrying this message, rather than being returned.
        Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
