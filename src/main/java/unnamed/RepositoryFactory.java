package unnamed;

import io.reactivex.Scheduler;

/**
 * Each get() builds a new CardListPresenter2, taking one fresh value from each provider.
 */
public final class RepositoryFactory implements TypedProvider<CardListPresenter2> {

    public final ValueProvider<CardListRepository2> dataSourceProvider;
    public final ValueProvider<Scheduler> ioSchedulerProvider;
    public final ValueProvider<Scheduler> mainSchedulerProvider;

    /**
     * The two Scheduler providers share a type, so swapping io and main still compiles. Keep this
     * order in create and provideRepository as well.
     */
    public RepositoryFactory(
            ValueProvider<CardListRepository2> dataSourceProvider,
            ValueProvider<Scheduler> ioSchedulerProvider,
            ValueProvider<Scheduler> mainSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public CardListPresenter2 get() {
        return provideRepository(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static RepositoryFactory create(
            ValueProvider<CardListRepository2> dataSourceProvider,
            ValueProvider<Scheduler> ioSchedulerProvider,
            ValueProvider<Scheduler> mainSchedulerProvider) {
        return new RepositoryFactory(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static CardListPresenter2 provideRepository(
            ValueProvider<CardListRepository2> dataSourceProvider,
            ValueProvider<Scheduler> ioSchedulerProvider,
            ValueProvider<Scheduler> mainSchedulerProvider) {
        return new CardListPresenter2(
                dataSourceProvider.get(),
                ioSchedulerProvider.get(),
                mainSchedulerProvider.get());
    }
}
