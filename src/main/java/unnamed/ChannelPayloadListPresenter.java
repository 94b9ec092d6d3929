package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Card list presenter. Repository and both schedulers go straight to the base presenter.
 */
public class ChannelPayloadListPresenter extends BaseListPresenter<Card, ChannelPayload, TransformerInput> {

    public ChannelPayloadListPresenter(ChannelCardListPresenter repository,
                             Scheduler subscribeScheduler,
                             Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }

    /**
     * Only delegates. The set reaches the base presenter unchanged.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<TransformerInput, TransformerInput>> transformers) {
        super.setTransformers(transformers);
    }
}
