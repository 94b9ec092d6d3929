/*
 * Card interactor whose transformer set always gets a StickyCardFilter added after the base class
 * has handled the set.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerModule extends BaseCardInteractor {
    public CardTransformerModule(CardListRepository3 repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
        // The set must support add; an unmodifiable set throws UnsupportedOperationException here.
        transformers.add(new StickyCardFilter<>());
    }
}
