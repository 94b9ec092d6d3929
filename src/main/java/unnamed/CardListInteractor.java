/*
 * Card-list interactor that only forwards its data source and its I/O and UI schedulers to
 * BaseCardInteractor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListInteractor extends BaseCardInteractor {
    public CardListInteractor(ChangedItemListSource<Card> dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
        super(dataSource, ioScheduler, uiScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
