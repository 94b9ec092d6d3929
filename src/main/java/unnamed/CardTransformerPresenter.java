/*
 * Binds PagedUseCase to Card items, ErrorResult errors and PagedItemList pages, and passes the
 * config and both schedulers to the superclass. setTransformers only delegates upward.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerPresenter extends PagedUseCase<Card, ErrorResult, PagedItemList<Card>> {


    public CardTransformerPresenter(PresenterConfig presenterConfig, Scheduler scheduler, Scheduler scheduler1) {
        super(presenterConfig, scheduler, scheduler1);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
