package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Card-list presenter; all use-case and scheduling work comes from BaseCardPresenter, using the
 * two schedulers given here.
 */
public class CardRefreshPresenter extends BaseCardPresenter<Card,
        FeedRequest, CardListAdapter> {

    public CardRefreshPresenter(CardUseCase cardUseCase, Scheduler uiScheduler,
                                Scheduler workerScheduler) {
        super(cardUseCase, uiScheduler, workerScheduler);
    }

    /**
     * Adds no behaviour and passes the set straight to the base class.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<CardListAdapter, CardListAdapter>> transformers) {
        super.setTransformers(transformers);
    }
}
