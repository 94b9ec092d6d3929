/*
 * Wraps a synchronous read of the card list held by AppDataManager in an Observable. The
 * Observable emits the list once and completes, or fails with ReadFileCacheFailException when
 * nothing is cached.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Loads the cached card list.
 */
public class CachedCardsLoader {
    public Observable<List<Card>> loadCachedCards() {
        return Observable.create(new ObservableOnSubscribe<List<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Card>> emitter) {
                List<Card> list = AppDataManager.getInstance().getCardList();
                // Nothing is emitted to a subscriber that has already disposed; a null or empty
                // list counts as a cache miss.
                if (!emitter.isDisposed()) {
                    if (list == null || list.isEmpty()) {
                        emitter.onError(new ReadFileCacheFailException("list is null"));
                    } else {
                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                }
            }
        });
    }
}
