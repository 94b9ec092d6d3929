/*
 * Subclass of BaseCardInteractor over Card lists that passes its source and both schedulers to the
 * base constructor and overrides nothing in behaviour.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerPresenter3 extends BaseCardInteractor {
    public CardTransformerPresenter3(ChangedItemListSource<Card> provider, Scheduler observerScheduler, Scheduler producerScheduler) {
        super(provider, observerScheduler, producerScheduler);
    }

    /**
     * Delegates unchanged to the base class, so the transformer set is applied exactly as
     * BaseCardInteractor applies it.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
