/*
 * A paged use case over Card items with StringValue parameters and CardList3 results. It passes
 * its delegate and both schedulers unchanged to PagedUseCase, and it only re-exposes
 * setTransformers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerPresenter6 extends PagedUseCase<Card, StringValue, CardList3> {

    public CardTransformerPresenter6(CardListPresenter10 delegate, Scheduler backgroundScheduler, Scheduler mainThreadScheduler) {
        super(delegate, backgroundScheduler, mainThreadScheduler);
    }

    /**
     * Only forwards to PagedUseCase, so the transformers apply exactly as the base class applies
     * them.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardList3, CardList3>> transformers) {
        super.setTransformers(transformers);
    }
}
