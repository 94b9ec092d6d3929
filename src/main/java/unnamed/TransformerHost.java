package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The refresh use case of a channel's card list: fetches the first page through the channel's
 * repository on the io scheduler, runs it through the injected NewsListRequest transformers and
 * delivers it on the main thread (the counterpart of {@link CardListPresenter}, which loads the
 * next pages).
 */
public class TransformerHost extends BaseListPresenter<Card, ChannelRequest, NewsListRequest> {

    /** Takes the main (delivery) scheduler before the io (work) scheduler, as its factory passes them. */
    public TransformerHost(CardListRepository3 repository, Scheduler mainScheduler, Scheduler ioScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }
}
