/*
 * Card list interactor that hands a JokeListLoader and two schedulers to BaseCardInteractor; its
 * setTransformers override only delegates to the base class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter15 extends BaseCardInteractor {
    public CardListPresenter15(JokeListLoader comicLoader, Scheduler workScheduler, Scheduler resultScheduler) {
        super(comicLoader, workScheduler, resultScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }


}
