package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The refresh use case of the hot (trending) channel: fetches the channel's card list through
 * its ChannelFeedLoader on the io scheduler, runs the result through the injected transformers and
 * delivers it on the main scheduler. HotRefreshPresenter uses it as its refresh use case.
 */
public class HotTrackingHelper extends BaseListPresenter<Card, NewsListRequest3, NewsListRequest> {

    public HotTrackingHelper(ChannelFeedLoader repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }
}
