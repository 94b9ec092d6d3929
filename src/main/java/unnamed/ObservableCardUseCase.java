/*
 * Paged use case for Card lists that hands the ChannelListFetcher and both schedulers to
 * PagedUseCase. Its setTransformers forwards the NewsListRequest transformer set to the superclass
 * unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ObservableCardUseCase extends PagedUseCase<Card, ChannelCardModel, NewsListRequest> {
    public ObservableCardUseCase(ChannelListFetcher fetcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(fetcher, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> set) {
        super.setTransformers(set);
    }
}
