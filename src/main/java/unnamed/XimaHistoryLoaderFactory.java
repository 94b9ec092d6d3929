package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds the play-history refresh use case from its data source and schedulers on each get().
 */
public final class XimaHistoryLoaderFactory implements TypedProvider<XimaHistoryLoader> {
    public final nv6<ItemListDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public XimaHistoryLoaderFactory(nv6<ItemListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static XimaHistoryLoaderFactory create(nv6<ItemListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        return new XimaHistoryLoaderFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public XimaHistoryLoader get() {
        return new XimaHistoryLoader(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
