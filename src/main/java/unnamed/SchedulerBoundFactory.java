/*
 * Supplies an IncreaseRefCountUseCase built by a VinePresenterFactory module from a
 * CardListDataSource and a Scheduler. get resolves both providers on every call and passes the
 * results to module.createSingleProcessor; the static create and provide methods let callers run
 * the same steps without keeping a factory.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerBoundFactory implements TypedProvider<IncreaseRefCountUseCase> {

    public final VinePresenterFactory module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> schedulerProvider;

    public SchedulerBoundFactory(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {

        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static SchedulerBoundFactory create(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
        return new SchedulerBoundFactory(module, dataSourceProvider, schedulerProvider);
    }

    public static IncreaseRefCountUseCase provide(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
        // Both providers are queried at call time, data source first, so each get uses whatever
        // they supply then.
        return provideInstance(module, dataSourceProvider.get(), schedulerProvider.get());
    }

    public static IncreaseRefCountUseCase provideInstance(VinePresenterFactory module, CardListDataSource dataSource, Scheduler schedulerInstance) {
        IncreaseRefCountUseCase instance = module.createSingleProcessor(dataSource, schedulerInstance);
        // The module's result goes to Preconditions4.requireNonNull with a message saying a
        // non-@Nullable @Provides method cannot return null.
        Preconditions4.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public IncreaseRefCountUseCase get() {
        return provide(module, dataSourceProvider, schedulerProvider);
    }
}
