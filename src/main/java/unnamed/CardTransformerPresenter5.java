/*
 * Card interactor built from a BoilPointDataSource and two schedulers that adds no behaviour of
 * its own: construction and the transformer set both go straight to BaseCardInteractor, which
 * decides how they are used.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerPresenter5 extends BaseCardInteractor {
    public CardTransformerPresenter5(BoilPointDataSource boilPointDataSource,
                                     Scheduler subScheduler,
                                     Scheduler obsScheduler) {
        super(boilPointDataSource, subScheduler, obsScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>,
            ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
