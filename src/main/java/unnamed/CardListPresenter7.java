/*
 * Binds BaseListPresenter to Card items, ChannelRequestParams requests and CardList2 responses
 * drawn from a BoilPointDataSource; setTransformers only delegates, exposing it with the concrete
 * CardList2 type.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter7 extends BaseListPresenter<Card, ChannelRequestParams, CardList2> {

    public CardListPresenter7(BoilPointDataSource dataSource,
                              Scheduler subscribeScheduler,
                              Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardList2, CardList2>> transformers) {
        super.setTransformers(transformers);
    }
}
