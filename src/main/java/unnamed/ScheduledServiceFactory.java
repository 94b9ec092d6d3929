package unnamed;

import io.reactivex.Scheduler;

/**
 * Each get() resolves all three providers and builds a new HistoryLocalSource. This class caches
 * nothing.
 */
public final class ScheduledServiceFactory implements TypedProvider<HistoryLocalSource>{

    public final nv6<CardListRepository> dataProvider;
    public final nv6<Scheduler> subscribeScheduler;
    public final nv6<Scheduler> observeScheduler;

    public ScheduledServiceFactory(nv6<CardListRepository> dataProvider, nv6<Scheduler> subscribeScheduler, nv6<Scheduler> observeScheduler) {
        this.dataProvider = dataProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public static ScheduledServiceFactory create(nv6<CardListRepository> dataProvider,
                                                 nv6<Scheduler> subscribeScheduler,
                                                 nv6<Scheduler> observeScheduler) {
        return new ScheduledServiceFactory(dataProvider, subscribeScheduler, observeScheduler);
    }

    /**
     * Static form of get(). The arguments are passed in the order data source, subscribe
     * scheduler, observe scheduler to the HistoryLocalSource constructor.
     */
    public static HistoryLocalSource provideInstance(nv6<CardListRepository> dataProvider,
                                                     nv6<Scheduler> subscribeScheduler,
                                                     nv6<Scheduler> observeScheduler) {
        return new HistoryLocalSource(dataProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    @Override
    public HistoryLocalSource get() {
        return provideInstance(dataProvider, subscribeScheduler, observeScheduler);
    }
}
