/*
 * Builds a HistoryLocalSource from three injected providers: a CardListRepository and two
 * Schedulers, one for subscribing and one for observing. The factory holds only the providers, so
 * each get() call resolves all three and constructs a new HistoryLocalSource. The static create
 * and provideInstance let callers do the same without an instance.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ScheduledServiceFactory implements TypedProvider<HistoryLocalSource>{

    public final Provider<CardListRepository> dataProvider;
    public final Provider<Scheduler> subscribeScheduler;
    public final Provider<Scheduler> observeScheduler;

    public ScheduledServiceFactory(Provider<CardListRepository> dataProvider, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler) {
        this.dataProvider = dataProvider;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public static ScheduledServiceFactory create(Provider<CardListRepository> dataProvider,
                                                 Provider<Scheduler> subscribeScheduler,
                                                 Provider<Scheduler> observeScheduler) {
        return new ScheduledServiceFactory(dataProvider, subscribeScheduler, observeScheduler);
    }

    public static HistoryLocalSource provideInstance(Provider<CardListRepository> dataProvider,
                                                     Provider<Scheduler> subscribeScheduler,
                                                     Provider<Scheduler> observeScheduler) {
        // Both schedulers share the type Provider<Scheduler>, so the compiler cannot catch a swap;
        // the subscribe one must come before the observe one.
        return new HistoryLocalSource(dataProvider.get(), subscribeScheduler.get(), observeScheduler.get());
    }

    @Override
    public HistoryLocalSource get() {
        return provideInstance(dataProvider, subscribeScheduler, observeScheduler);
    }
}
