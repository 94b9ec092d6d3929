/*
 * Binds the paged use case to cards, card list state and news list requests, taking its loader and
 * both schedulers from the caller; setTransformers only defers to the superclass.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListController extends PagedUseCase<Card, CardListState, NewsListRequest> {

    public CardListController(FlashNewsChannelLoader repository, Scheduler threadExecutor, Scheduler postExecutionThread) {
        super(repository, threadExecutor, postExecutionThread);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        super.setTransformers(transformers);
    }
}
