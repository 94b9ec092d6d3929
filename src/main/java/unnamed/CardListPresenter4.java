/*
 * Ties BaseListPresenter to Card items, RefreshParams requests and ChannelCardList results, loaded
 * by a ChannelNewsListLoader2 on separate subscribe and observe schedulers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter4 extends BaseListPresenter<Card, RefreshParams, ChannelCardList> {

    public CardListPresenter4(ChannelNewsListLoader2 loader, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(loader, subscribeScheduler, observeScheduler);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelCardList, ChannelCardList>> transformers) {
        super.setTransformers(transformers);
    }
}
