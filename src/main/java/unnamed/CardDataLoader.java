/*
 * A paged use case for cards fetched with a VerticalQuery. It passes the loader and both
 * schedulers straight to PagedUseCase, and it overrides setTransformers only to forward the set to
 * the superclass.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardDataLoader extends PagedUseCase<Card, VerticalQuery, PagedItemList<Card>> {

    public CardDataLoader(CardListLoader7 loader, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(loader, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
