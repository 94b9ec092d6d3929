/*
 * Dagger factory that builds a new CardListPresenter7 on every get(). It holds four providers and
 * resolves all of them on each call: the data source and two schedulers go into the constructor,
 * and the transformer set is injected afterwards. The static provide method carries the whole
 * construction sequence, so get() and any direct caller build the presenter the same way.
 * Constructor arguments are followed by member injection.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardListPresenter7_Factory
implements Factory<CardListPresenter7> {
    public final Provider<BoilPointDataSource> dataProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<CardList2, CardList2>>> transformersProvider;

    /**
     * Provider order is data source, IO scheduler, main scheduler, transformer set; create() and
     * provide() take them in the same positions.
     */
    public CardListPresenter7_Factory(Provider<BoilPointDataSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<CardList2, CardList2>>> provider4) {
        this.dataProvider = provider;
        this.ioSchedulerProvider = provider2;
        this.mainSchedulerProvider = provider3;
        this.transformersProvider = provider4;
    }

    public static CardListPresenter7_Factory create(Provider<BoilPointDataSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<CardList2, CardList2>>> provider4) {
        return new CardListPresenter7_Factory(provider, provider2, provider3, provider4);
    }

    public static CardListPresenter7 provide(Provider<BoilPointDataSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<CardList2, CardList2>>> provider4) {
        // Both schedulers have the same type, so swapping provider2 and provider3 would still
        // compile but would give each other's role to the presenter.
        CardListPresenter7 presenter = new CardListPresenter7(provider.get(), provider2.get(), provider3.get());
        // The transformer set is injected only after construction, so it is not available inside
        // the presenter's constructor.
        MqTransformersInjector.injectTransformers(presenter, provider4.get());
        return presenter;
    }

    @Override
    public CardListPresenter7 get() {
        // Each call re-resolves all four providers; no presenter instance is cached here.
        return CardListPresenter7_Factory.provide(this.dataProvider, this.ioSchedulerProvider, this.mainSchedulerProvider, this.transformersProvider);
    }
}
