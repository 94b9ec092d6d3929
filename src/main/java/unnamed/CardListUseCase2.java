/*
 * Presents card lists from a JokeListLoader through the base list presenter, which gets the cache
 * and network schedulers; the transformer setter just passes its set to the base class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListUseCase2 extends BaseListPresenter<Card, BaseCardData,PagedItemList<Card>> {

    public CardListUseCase2(JokeListLoader itemSource,
                            Scheduler readCacheScheduler,
                            Scheduler fetchNetScheduler) {
        super(itemSource,readCacheScheduler,fetchNetScheduler);


    }


    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
