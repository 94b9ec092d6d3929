/*
 * Loads cards page by page by passing a card loader and separate work and result schedulers to
 * PagedUseCase. setTransformers only forwards the transformer set to the base class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter9 extends PagedUseCase<Card, BaseCardData, PagedItemList<Card>> {
    public CardListPresenter9(CardListLoader5 mDataLoader, Scheduler mWorkScheduler, Scheduler mResultScheduler) {
        super(mDataLoader, mWorkScheduler, mResultScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> set) {
        super.setTransformers(set);
    }
}
