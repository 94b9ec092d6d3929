/*
 * Card interactor that only exposes setTransformers publicly; both it and the constructor pass
 * their arguments straight to BaseCardInteractor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformersSetter extends BaseCardInteractor {
    public CardTransformersSetter(ChannelFeedLoader loader, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(loader, ioScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
