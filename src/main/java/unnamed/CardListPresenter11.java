/*
 * Pages Card items keyed by KeyedItem into PagedItemList results by passing a CardListConfig and
 * subscribe and observe schedulers to PagedUseCase. It adds no behaviour of its own.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter11 extends PagedUseCase<Card, KeyedItem, PagedItemList<Card>> {

    public CardListPresenter11(CardListConfig params, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(params, subscribeScheduler, observeScheduler);
    }

    /**
     * Passes the set of list transformers straight to the superclass unchanged.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
