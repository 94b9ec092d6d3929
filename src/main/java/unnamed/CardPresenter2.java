/*
 * Card list presenter that pairs CollectionRequest requests with CardListPage pages and runs on
 * the base presenter's work and UI schedulers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPresenter2 extends BaseListPresenter<Card, CollectionRequest, CardListPage> {
    public CardPresenter2(CollectionViewModel pullPageView, Scheduler workScheduler, Scheduler uiScheduler) {
        super(pullPageView, workScheduler, uiScheduler);
    }

    /**
     * Passes the transformer set straight to the superclass unchanged.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardListPage, CardListPage>> transformers) {
        super.setTransformers(transformers);
    }
}
