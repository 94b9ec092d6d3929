/*
 * Filters every list response passing through the stream so only cards with display type 601
 * remain, editing the response's own items list before downstream sees it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class CardDisplayTypeFilter<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> observable) {
        return observable.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                // Keep only cards with display type 601.
                Iterator<Card> it = response.items.iterator();
                // Removing through the iterator avoids a ConcurrentModificationException; an empty
                // list passes through unchanged.
                while (it.hasNext()) {
                    if (it.next().displayType != 601) {
                        it.remove();
                    }
                }
            }
        });
    }
}
