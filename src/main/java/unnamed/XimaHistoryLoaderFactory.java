package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the play-history refresh use case from its data source and schedulers on each get().
 */
public final class XimaHistoryLoaderFactory implements TypedProvider<XimaHistoryLoader> {
    public final Provider<ItemListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public XimaHistoryLoaderFactory(Provider<ItemListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static XimaHistoryLoaderFactory create(Provider<ItemListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new XimaHistoryLoaderFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public XimaHistoryLoader get() {
        return new XimaHistoryLoader(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
