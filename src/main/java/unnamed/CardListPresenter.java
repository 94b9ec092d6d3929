/*
 * Paged card-list use case built over a CardListRepository3 with IO and main schedulers. Whenever
 * transformers are set, it also appends a StickyCardFilter to them.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter extends PagedUseCase<Card, ChannelRequest, NewsListRequest> {

    public CardListPresenter(CardListRepository3 repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    /**
     * The filter is added to the passed set itself after the superclass receives it, so the
     * caller's set must be mutable.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        super.setTransformers(transformers);
        transformers.add(new StickyCardFilter<>());
    }
}
