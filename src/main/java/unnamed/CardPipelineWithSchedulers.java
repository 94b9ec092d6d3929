/*
 * Passes the fetcher and both schedulers unchanged to BaseCardInteractor. Its setTransformers
 * override only calls the base version with the same set of card result transformers, so this
 * class adds no behavior of its own.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPipelineWithSchedulers extends BaseCardInteractor {
    public CardPipelineWithSchedulers(
            ChannelListFetcher fetcher,
            Scheduler observeScheduler,
            Scheduler subscribeScheduler) {
        super(fetcher, observeScheduler, subscribeScheduler);
    }


    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
