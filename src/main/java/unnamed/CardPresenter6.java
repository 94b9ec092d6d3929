/*
 * Binds a card-list interactor to a loader and two schedulers by passing all three straight to the
 * superclass.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPresenter6 extends BaseCardInteractor {

    public CardPresenter6(CardListLoader5 cardListLoader, Scheduler mainThread,
                          Scheduler backgroundThread) {
        super(cardListLoader, mainThread, backgroundThread);
    }

    /**
     * Delegates to the superclass unchanged, so how the transformers are applied to card results
     * is decided wholly there.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformerSet) {
        super.setTransformers(transformerSet);
    }


}
