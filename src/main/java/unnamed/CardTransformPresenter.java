/*
 * Adds no behaviour of its own: the constructor passes the config and both schedulers straight to
 * the base interactor, and setTransformers only delegates to the superclass.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformPresenter extends BaseCardInteractor {

    public CardTransformPresenter(CardListConfig source,
                                  Scheduler subscribeOn,
                                  Scheduler observeOn) {
        super(source, subscribeOn, observeOn);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
