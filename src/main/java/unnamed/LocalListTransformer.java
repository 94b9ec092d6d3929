package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * Post-processing of a further page of a card list: a failed answer becomes an error, the cards
 * the list already shows are dropped from the page (same id), and the rest are appended to the
 * repository's local list.
 *
 * @param <R> the fetched page: a PagedItems or a BaseItemList of cards
 */
public class LocalListTransformer<R> implements ObservableTransformer<R, R> {
    public final List<Card> localList;

    public LocalListTransformer(List<Card> localList) {
        this.localList = localList;
    }

    @Override
    public ObservableSource<R> apply(Observable<R> upstream) {
        return upstream
                .doOnNext(new Consumer<R>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void accept(R page) throws Exception {
                        if (page instanceof PagedItems) {
                            new ApiResponseErrorChecker<PagedItems>().accept((PagedItems) page);
                        }
                        List<Card> items = itemsOf(page);
                        if (items == null) {
                            return;
                        }
                        Iterator<Card> it = items.iterator();
                        while (it.hasNext()) {
                            Card card = it.next();
                            if (card == null || containsId(localList, card)) {
                                it.remove();
                            }
                        }
                        localList.addAll(items);
                    }
                });
    }

    /** The cards of a page: PagedItems.getItems() or BaseItemList.items; null for anything else. */
    @SuppressWarnings("unchecked")
    public static List<Card> itemsOf(Object page) {
        if (page instanceof PagedItems) {
            return ((PagedItems<Card>) page).getItems();
        }
        if (page instanceof BaseItemList) {
            return ((BaseItemList<Card>) page).items;
        }
        return null;
    }

    /** Whether the list holds this card or one with the same id. */
    public static boolean containsId(List<Card> list, Card card) {
        for (Card shown : list) {
            if (shown == card || (shown != null && card.id != null && card.id.equals(shown.id))) {
                return true;
            }
        }
        return false;
    }
}
