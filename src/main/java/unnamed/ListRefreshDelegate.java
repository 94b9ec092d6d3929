package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Load-more use case of the boil point channel: pages the channel news repository
 * (ChannelNewsPresenter) for the next cards of a ChannelFeedRequest. BoilPointListRefreshPresenter
 * takes it as its load-more step.
 */
public class ListRefreshDelegate extends PagedUseCase<Card, ChannelFeedRequest, NewsListRequest> {

    public ListRefreshDelegate(ChannelNewsPresenter repository, Scheduler subscribeScheduler,
            Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        super.setTransformers(transformers);
    }
}
