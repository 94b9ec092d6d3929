package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Makes sure every card of a fetched page is in the repository's local list, appending those
 * that are not yet there (after a LocalListTransformer the page is already in and nothing
 * changes).
 *
 * @param <R> the fetched page: a PagedItems or a BaseItemList of cards
 */
public class LocalListConsumer<R> implements Consumer<R> {
    public final List<Card> localList;

    public LocalListConsumer(List<Card> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(R page) throws Exception {
        List<Card> items = LocalListTransformer.itemsOf(page);
        if (items == null) {
            return;
        }
        for (Card card : items) {
            if (card != null && !LocalListTransformer.containsId(localList, card)) {
                localList.add(card);
            }
        }
    }
}
