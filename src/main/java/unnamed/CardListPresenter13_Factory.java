/*
 * Supplies CardListPresenter13 instances from three injected providers, one repository and two
 * schedulers. Each get call asks every provider for a fresh value and builds a new presenter, so
 * nothing is cached between calls.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardListPresenter13_Factory implements TypedProvider<CardListPresenter13>
{
    public final Provider<CardListRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;
    
    public CardListPresenter13_Factory(final Provider<CardListRepository> repositoryProvider, final Provider<Scheduler> ioSchedulerProvider, final Provider<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }
    
    public static CardListPresenter13_Factory create(final Provider<CardListRepository> provider, final Provider<Scheduler> provider2, final Provider<Scheduler> provider3) {
        return new CardListPresenter13_Factory(provider, provider2, provider3);
    }
    
    /**
     * The argument order must match the presenter constructor: two arguments share the Scheduler
     * type, so swapping the io and ui providers would still compile and silently exchange them.
     */
    public static CardListPresenter13 provide(final Provider<CardListRepository> provider, final Provider<Scheduler> provider2, final Provider<Scheduler> provider3) {
        return new CardListPresenter13(provider.get(), provider2.get(), provider3.get());
    }
    
    @Override
    public CardListPresenter13 get() {
        return provide(this.repositoryProvider, this.ioSchedulerProvider, this.uiSchedulerProvider);
    }
}
