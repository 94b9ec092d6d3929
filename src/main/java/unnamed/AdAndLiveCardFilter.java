/*
 * Rx transformer that, for each response passing through, removes in place every card in its item
 * list that is neither an AdvertisementCard nor a VideoLiveCard, then emits the same response
 * object. Only ads and live video cards survive.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class AdAndLiveCardFilter<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream
                .doOnNext(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) {
                        Iterator<Card> iter = response.items.iterator();
                        while (iter.hasNext()) {
                            Card card = iter.next();
                            if (!(card instanceof AdvertisementCard ||
                                    card instanceof VideoLiveCard)
                                    ) {
                                // Removing through the iterator, not the list, avoids a
                                // ConcurrentModificationException while the loop is still walking
                                // the items.
                                iter.remove();
                            }
                        }
                    }
                });
    }
}
