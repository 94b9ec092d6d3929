/*
 * Card-typed binding of the cached read use case: the constructor passes the loader and the two
 * schedulers straight through, and the transformer setter only delegates to the parent.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPresenter5 extends CachedReadUseCase<Card> {
    public CardPresenter5(ChannelFeedLoader presenter, Scheduler i, Scheduler m) {
        super(presenter, i, m);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
