/*
 * Builds a cold Observable that, each time it is subscribed, reads one page of history cards from
 * HipuDBUtil at the given offset and size, emits that list once and completes.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class CardLoader {

    public Observable<ArrayList<Card>> loadCards(final int offset, final int size) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Card>> e) throws Exception {
                // An emitter already disposed at subscription skips the database read entirely, so
                // nothing is emitted, not even completion.
                if (e.isDisposed()) {
                    return;
                }
                ArrayList<Card> list = HipuDBUtil.getHistoryCards(offset, size);
                e.onNext(list);
                e.onComplete();
            }
        });
    }

}
