package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The refresh use case of a normal channel's news list: fetches the channel's first page through
 * its ChannelListFetcher and passes it through the channel transformers.
 */
public class BaseChannelUseCase extends BaseListPresenter<Card, ChannelCardModel, NewsListRequest> {

    public BaseChannelUseCase(ChannelListFetcher fetcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(fetcher, subscribeScheduler, observeScheduler);
    }
}
