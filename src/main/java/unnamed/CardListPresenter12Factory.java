/*
 * Dependency-injection factory that builds a CardListPresenter12 from three providers: the card
 * list model and two schedulers. The providers are stored at construction and resolved only when a
 * presenter is requested.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardListPresenter12Factory implements Factory<CardListPresenter12> {
    public final Provider<CardListModel> dataProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Scheduler> observeSchedulerProvider;

    public CardListPresenter12Factory(Provider<CardListModel> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public CardListPresenter12 get() {
        // Resolves all three providers again on each call, so every get builds a new presenter
        // instead of returning a cached one.
        return newInstance(dataProvider, schedulerProvider, observeSchedulerProvider);
    }

    /**
     * The second provider feeds the presenter's second constructor parameter and the third feeds
     * its third; both are Scheduler providers, so swapping them would still compile.
     */
    public static CardListPresenter12 newInstance(Provider<CardListModel> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new CardListPresenter12(dataProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CardListPresenter12Factory create(Provider<CardListModel> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new CardListPresenter12Factory(dataProvider, schedulerProvider, observeSchedulerProvider);
    }


}
