/*
 * Concrete card interactor that passes its data source and its subscribe and observe schedulers
 * straight to BaseCardInteractor, adding no behaviour of its own.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardStreamTransformer2 extends BaseCardInteractor {
    public CardStreamTransformer2(ThemeDiscoverDataSource themeDiscoverDataSource, Scheduler subscribeScheduler, Scheduler observerScheduler) {
        super(themeDiscoverDataSource, subscribeScheduler, observerScheduler);
    }

    /**
     * Hands the transformer set to the base class unchanged.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
