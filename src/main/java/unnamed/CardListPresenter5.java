/*
 * A card read use case that hands its channel list fetcher and its subscribe and observe
 * schedulers straight to CachedReadUseCase; the setTransformers override only delegates to the
 * superclass and adds no behaviour.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter5 extends CachedReadUseCase<Card> {

    public CardListPresenter5(ChannelListFetcher fetcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(fetcher, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
