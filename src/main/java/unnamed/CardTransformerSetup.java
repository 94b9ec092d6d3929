/*
 * Subclass of CardListPresenter5 that passes its presenter and the two schedulers to the
 * superclass and overrides setTransformers only to hand the set of card-list transformers straight
 * to the superclass unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerSetup extends CardListPresenter5 {

    public CardTransformerSetup(CardPresenter4 presenter, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(presenter, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
