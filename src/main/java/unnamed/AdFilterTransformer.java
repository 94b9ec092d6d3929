/*
 * Prunes blocked advertisement cards, as judged by AdBlockChecker.isBlocked, from the card list
 * given to the constructor each time the upstream observable emits. The emitted list itself is
 * passed downstream unchanged.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

/**
 * 过滤广告数据的转化器。
 */
public class AdFilterTransformer<GenericCard extends Card> implements ObservableTransformer<List<GenericCard>,
        List<GenericCard>> {

    public final List<GenericCard> cards;

    public AdFilterTransformer(List<GenericCard> cards) {
        this.cards = cards;
    }

    @Override
    public ObservableSource<List<GenericCard>> apply(Observable<List<GenericCard>> upstream) {
        return upstream.doOnNext(new Consumer<List<GenericCard>>() {
            @Override
            public void accept(List<GenericCard> items) throws Exception {
                // Removal goes through the iterator so the list can shrink mid-loop. The list must
                // support Iterator.remove, and an exception thrown here reaches subscribers as
                // onError.
                for (Iterator<GenericCard> it = cards.iterator(); it.hasNext(); ) {
                    GenericCard card = it.next();
                    if (card instanceof AdvertisementCard && AdBlockChecker.isBlocked((AdvertisementCard) card)) {
                        it.remove();
                    }
                }
            }
        });
    }
}
