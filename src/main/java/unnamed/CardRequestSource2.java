/*
 * Ties the generic list presenter to cards queried by VerticalQuery and delivered as paged card
 * lists, passing the loader and both schedulers straight to the base class; setTransformers only
 * delegates.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardRequestSource2
        extends BaseListPresenter<Card, VerticalQuery, PagedItemList<Card>> {

    public CardRequestSource2(CardListLoader7 repository,
                              Scheduler subscribeOn,
                              Scheduler observeOn) {
        super(repository, subscribeOn, observeOn);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
