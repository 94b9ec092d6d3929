/*
 * Stream transformer that prunes each emitted card list in place, keeping only VideoLiveCard items
 * whose isValid() returns true and removing all other cards. Because it changes the items list
 * inside doOnNext, downstream receives the same instance with fewer items.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class VideoLiveCardFilter<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response cards) {
                // Removal goes through the iterator, so the list can shrink during the loop; for
                // example, a plain card, a valid live card and an invalid live card leave only the
                // valid live card.
                for (Iterator<Card> iterator = cards.items.iterator(); iterator.hasNext(); ) {
                    Card card = iterator.next();
                    // only valid live cards are kept
                    boolean filter = true;
                    if (card instanceof VideoLiveCard) {
                        if (((VideoLiveCard) card).isValid()) {
                            filter = false;
                        }
                    }
                    if (filter) {
                        iterator.remove();
                    }
                }
            }
        });
    }

}
