/*
 * Paged use case over Card items, keyed by CollectionRequest and producing CardListPage results,
 * wired to a view model with separate schedulers for refresh and load-more work.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter3 extends PagedUseCase<Card, CollectionRequest, CardListPage> {

    public CardListPresenter3(CollectionViewModel viewModel, Scheduler refreshScheduler, Scheduler loadMoreScheduler) {
        super(viewModel, refreshScheduler, loadMoreScheduler);
    }

    /**
     * Delegates unchanged to the superclass implementation.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardListPage, CardListPage>> transformers) {
        super.setTransformers(transformers);
    }
}
