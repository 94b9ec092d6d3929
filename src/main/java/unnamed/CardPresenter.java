/*
 * Paged use case for cards that takes RefreshParams and loads ChannelCardList pages through the
 * given loader and two schedulers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPresenter  extends PagedUseCase<Card, RefreshParams, ChannelCardList> {

    public CardPresenter(ChannelNewsListLoader2 loader, Scheduler scheduler, Scheduler scheduler2) {
        super(loader, scheduler, scheduler2);
    }

    /**
     * Passes the ChannelCardList transformers straight through to the superclass.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ChannelCardList, ChannelCardList>> transformers) {
        super.setTransformers(transformers);
    }
}
