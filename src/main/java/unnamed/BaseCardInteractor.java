package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The update use case of a card list: re-reads the cards that changed in its source
 * (fetchChangedItemList) and hands them on as an ItemListResult. A PagedItemsUseCase bound to
 * Card, so the dagger modules and presenters can name it without type arguments.
 */
public class BaseCardInteractor extends PagedItemsUseCase<Card> {

    public BaseCardInteractor(ChangedItemListSource<Card> source, Scheduler subscribeScheduler,
                              Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }
}
