package unnamed;

import io.reactivex.Scheduler;

/**
 * Each get() builds a new CardListPresenter2, taking one fresh value from each provider.
 */
public final class RepositoryFactory implements TypedProvider<CardListPresenter2> {

    public final nv6<CardListRepository2> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    /**
     * The two Scheduler providers share a type, so swapping io and main still compiles. Keep this
     * order in create and provideRepository as well.
     */
    public RepositoryFactory(
            nv6<CardListRepository2> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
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
            nv6<CardListRepository2> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        return new RepositoryFactory(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static CardListPresenter2 provideRepository(
            nv6<CardListRepository2> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        return new CardListPresenter2(
                dataSourceProvider.get(),
                ioSchedulerProvider.get(),
                mainSchedulerProvider.get());
    }
}
