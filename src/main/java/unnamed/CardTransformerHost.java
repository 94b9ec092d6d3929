/*
 * Card interactor whose constructor passes the config and both schedulers straight to
 * BaseCardInteractor, and whose setTransformers override adds nothing to the parent's.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerHost extends BaseCardInteractor {
    public CardTransformerHost(PresenterConfig config, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(config, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> set) {
        super.setTransformers(set);
    }
}
