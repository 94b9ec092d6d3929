package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The refresh use case of the flash-news (kuaixun) channel: fetches the channel's first page
 * through its FlashNewsChannelLoader and passes it through the transformers that
 * CardTransformerPresenter2_MembersInjector sets. KuaixunRefreshPresenter takes it beside the load-more use case
 * (CardListController).
 */
public class CardTransformerPresenter2 extends BaseListPresenter<Card, CardListState, NewsListRequest> {

    public CardTransformerPresenter2(FlashNewsChannelLoader repository, Scheduler subscribeScheduler,
            Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }
}
