/*
 * A card interactor that passes its repository and its work and result schedulers straight to
 * BaseCardInteractor. It overrides setTransformers only to forward the set unchanged to the base
 * class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerDelegate extends BaseCardInteractor {

    public CardTransformerDelegate(ChangedItemListSource<Card> repository,
                                   Scheduler workScheduler,
                                   Scheduler resultScheduler) {
        super(repository, workScheduler, resultScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformSet) {
        super.setTransformers(transformSet);
    }
}
