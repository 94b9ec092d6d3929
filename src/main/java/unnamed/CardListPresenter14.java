/*
 * Specializes BaseListPresenter for Card items held in a PagedItemList, passing the paging loader
 * and both schedulers straight to the base class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter14 extends BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> {
    public CardListPresenter14(CardPagingLoader pagingLoader, Scheduler sourceScheduler,
                              Scheduler subscribeScheduler) {
        super(pagingLoader, sourceScheduler, subscribeScheduler);
    }

    /**
     * Only delegates to the base class and adds no behavior.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
