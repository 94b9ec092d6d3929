package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Reads the cached push-history list (the read-cache step of the push history page's
 * RefreshPresenter). The history repository (CardListLoader5) is the cache reader.
 */
public class PushHistoryUseCase extends CachedReadUseCase<Card> {
    public PushHistoryUseCase(CardListLoader5 repository, Scheduler executeThread, Scheduler postExecutionThread) {
        super(repository, executeThread, postExecutionThread);
    }
}
