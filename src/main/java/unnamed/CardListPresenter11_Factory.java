/*
 * Builds `CardListPresenter11` instances from four injected providers. `get()` hands its stored
 * providers to the static `provide`, which calls `get()` on all four providers. It builds the
 * presenter from the config and the two schedulers, then passes the transformer set through a
 * setter. `create` is only a static shortcut for the constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardListPresenter11_Factory implements TypedProvider<CardListPresenter11> {
    public final Provider<CardListConfig> repository;
    public final Provider<Scheduler> subscribeScheduler;
    public final Provider<Scheduler> observeScheduler;
    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers;

    public CardListPresenter11_Factory(Provider<CardListConfig> repository, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        this.repository = repository;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.transformers = transformers;
    }

    public static CardListPresenter11_Factory create(Provider<CardListConfig> repository, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        return new CardListPresenter11_Factory(repository, subscribeScheduler, observeScheduler, transformers);
    }

    public static CardListPresenter11 provide(Provider<CardListConfig> repository, Provider<Scheduler> subscribeScheduler, Provider<Scheduler> observeScheduler, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        CardListPresenter11 presenter = new CardListPresenter11(repository.get(), subscribeScheduler.get(), observeScheduler.get());
        // The transformer set reaches the presenter only through this setter, after construction.
        // A presenter built directly with the constructor has none until `setTransformers` is
        // called.
        presenter.setTransformers(transformers.get());
        return presenter;
    }

    @Override
    public CardListPresenter11 get() {
        // Each call builds and returns a new presenter from freshly resolved provider values.
        return provide(this.repository, this.subscribeScheduler, this.observeScheduler, this.transformers);
    }
}
