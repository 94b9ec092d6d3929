package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The update use case of the push-news list: re-reads the cards of the list (CardListPresenter10)
 * that changed since it was shown (deleted or updated elsewhere) and hands them on as an
 * ItemListResult, through the transformers the list's module sets.
 */
public class PushNewsTransformerPresenter extends PagedItemsUseCase<Card> {

    public PushNewsTransformerPresenter(CardListPresenter10 repository, Scheduler subscribeScheduler,
                                        Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }
}
