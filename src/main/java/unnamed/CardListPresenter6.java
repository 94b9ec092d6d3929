/*
 * A TransformingUseCase over cards built from a BoilPointDataSource and two schedulers;
 * setTransformers only delegates to the superclass, leaving its behaviour unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter6 extends TransformingUseCase<Card, ChannelRequestParams, CardList2> {
    @Override
    public void setTransformers(Set<ObservableTransformer<CardList2, CardList2>> set) {
        super.setTransformers(set);
    }

    public CardListPresenter6(BoilPointDataSource boilPointDataSource, Scheduler scheduler, Scheduler scheduler2) {
        super(boilPointDataSource, scheduler, scheduler2);
    }
}
