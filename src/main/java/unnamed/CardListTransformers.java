/*
 * Interactor that forwards its loader and schedulers to `BaseCardInteractor`. It overrides
 * `setTransformers` only to delegate, so the card-list stream transformers are set exactly as the
 * base class sets them.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListTransformers extends BaseCardInteractor {

    public CardListTransformers(CardListLoader7 loader,
            Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(loader, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
