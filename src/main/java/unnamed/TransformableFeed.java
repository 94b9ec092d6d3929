package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * The cached-list use case of a card feed (the quick-news channel): reads the cards kept from the
 * last visit through the feed's cache reader and runs them through the feed's injected
 * transformers before the list shows them.
 */
public class TransformableFeed extends CachedReadUseCase<Card> {

    public TransformableFeed(CacheReader<Card> repository, Scheduler executeThread, Scheduler postExecutionThread) {
        super(repository, executeThread, postExecutionThread);
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> getTransformers() {
        return transformers;
    }
}
