/*
 * Cached read use case for Card lists that appends a StickyCardFilter to the transformer set after
 * the base class has handled it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardStreamTransformer extends CachedReadUseCase<Card> {
    public CardStreamTransformer(CardListRepository3 repository,
                                 Scheduler runScheduler, Scheduler callbackScheduler) {
        super(repository, runScheduler, callbackScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers) {
        super.setTransformers(transformers);
        // The set passed in is modified, so the caller's set also gains the filter.
        transformers.add(new StickyCardFilter<>());
    }
}
