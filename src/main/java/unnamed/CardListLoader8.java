/*
 * Binds the generic paged use case to cards, with base card data as the request and a paged card
 * list as the result; construction and transformer setup go straight to the parent class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListLoader8 extends PagedUseCase<Card, BaseCardData, PagedItemList<Card>> {
    public CardListLoader8(JokeListLoader cardListLoader,
                           Scheduler threadScheduler,
                           Scheduler mainThreadScheduler) {
        super(cardListLoader, threadScheduler, mainThreadScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
