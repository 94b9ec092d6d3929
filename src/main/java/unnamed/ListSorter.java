package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Last list step of the main feed's refresh (CardListRepository3.fetchItemList), before the list
 * is cached: sorts the channel's local list so sticky (pinned) cards come first; within each part
 * the cards keep their order. The caller shows nothing more of this step; this is the plainest
 * form of a feed list sorter.
 *
 * @param <T> the page going through the chain; it passes unchanged
 */
public class ListSorter<T> implements Consumer<T> {

    public final List<Card> localList;

    public ListSorter(List<Card> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(T page) throws Exception {
        List<Card> sticky = new ArrayList<>();
        List<Card> others = new ArrayList<>();
        for (Card card : localList) {
            if (card != null && card.isSticky()) {
                sticky.add(card);
            } else {
                others.add(card);
            }
        }
        if (sticky.isEmpty()) {
            return;
        }
        localList.clear();
        localList.addAll(sticky);
        localList.addAll(others);
    }
}
