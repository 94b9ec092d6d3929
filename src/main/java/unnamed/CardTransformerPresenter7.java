/*
 * A list presenter for Card items with StringValue and CardList3 types that passes the repository
 * and both schedulers straight to BaseListPresenter; setTransformers is overridden only to call
 * the base.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerPresenter7 extends BaseListPresenter<Card, StringValue, CardList3> {

    public CardTransformerPresenter7(CardListPresenter10 repository, Scheduler subscribeOn, Scheduler observeOn) {
        super(repository, subscribeOn, observeOn);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardList3, CardList3>> transformers) {
        super.setTransformers(transformers);
    }
}
