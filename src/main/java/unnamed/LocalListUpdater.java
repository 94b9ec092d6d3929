package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Step of a channel list refresh: brings the repository's local list (the cards the channel
 * shows) up to date with the first page just fetched. When an earlier step of the chain already
 * collected the page into the list (and maybe inserted cards of its own), the list is left as it
 * is; otherwise the page replaces the list.
 *
 * @param <R> the fetched page
 */
public class LocalListUpdater<R extends PagedItems<? extends Card>> implements Consumer<R> {

    /** The channel the list belongs to (its from id); empty when the caller does not say. */
    public final String fromId;
    public final List<Card> localList;

    public LocalListUpdater(List<Card> localList) {
        this("", localList);
    }

    public LocalListUpdater(String fromId, List<Card> localList) {
        this.fromId = fromId;
        this.localList = localList;
    }

    @Override
    public void accept(R response) throws Exception {
        List<? extends Card> items = response.getItems();
        if (items == null) {
            return;
        }
        if (!items.isEmpty() && localList.containsAll(items)) {
            return;
        }
        localList.clear();
        localList.addAll(items);
    }
}
