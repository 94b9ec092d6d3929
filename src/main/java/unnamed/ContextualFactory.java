/*
 * Supplies ItemListUseCase instances. Each get resolves the data-source provider and both
 * scheduler providers, and passes the results to a new use case, so every call returns a fresh
 * instance. create is a static factory for the class, and provide builds a use case straight from
 * the providers without needing a factory instance.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ContextualFactory implements TypedProvider<ItemListUseCase> {
    public final Provider<ItemListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public ContextualFactory(Provider<ItemListDataSource> dataSourceProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public ItemListUseCase get() {
        return provide(dataSourceProvider, ioScheduler, mainScheduler);
    }

    public static ContextualFactory create(Provider<ItemListDataSource> dataSourceProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new ContextualFactory(dataSourceProvider, ioScheduler, mainScheduler);
    }

    public static ItemListUseCase provide(Provider<ItemListDataSource> dataSourceProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new ItemListUseCase(dataSourceProvider.get(), ioScheduler.get(), mainScheduler.get());
    }
}
