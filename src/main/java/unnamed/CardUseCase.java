/*
 * Specializes CachedReadUseCase for Card, passing the presenter and both schedulers straight to
 * the superclass; setTransformers only delegates, fixing the transformer type to
 * FlaggedList<Card>.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardUseCase extends CachedReadUseCase<Card> {
    public CardUseCase(ChannelNewsPresenter presenter, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(presenter, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformerSet) {
        super.setTransformers(transformerSet);
    }
}
