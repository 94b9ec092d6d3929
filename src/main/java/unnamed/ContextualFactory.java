package unnamed;

import io.reactivex.Scheduler;

/**
 * Each get() builds a new ItemListUseCase from the current values of the three providers. No
 * instance is kept.
 */
public final class ContextualFactory implements TypedProvider<ItemListUseCase> {
    public final nv6<ItemListDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioScheduler;
    public final nv6<Scheduler> mainScheduler;

    public ContextualFactory(nv6<ItemListDataSource> dataSourceProvider, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public ItemListUseCase get() {
        return provide(dataSourceProvider, ioScheduler, mainScheduler);
    }

    public static ContextualFactory create(nv6<ItemListDataSource> dataSourceProvider, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        return new ContextualFactory(dataSourceProvider, ioScheduler, mainScheduler);
    }

    /**
     * Static builder, so the use case can be created without a factory instance.
     */
    public static ItemListUseCase provide(nv6<ItemListDataSource> dataSourceProvider, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        return new ItemListUseCase(dataSourceProvider.get(), ioScheduler.get(), mainScheduler.get());
    }
}
