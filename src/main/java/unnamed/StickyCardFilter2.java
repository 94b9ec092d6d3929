/*
 * As an RxJava Consumer, removes every sticky card from the response's item list in place, so the
 * same response object continues downstream without them.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

/**
 * Removes sticky cards from the response items.
 */
public class StickyCardFilter2<ChannelNewsListResponse extends PagedItems<GenericCard>, GenericCard extends Card>
        implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse news) throws Exception {
        // Removal goes through the iterator so the list can shrink during the walk; the items list
        // must support remove.
        Iterator<GenericCard> iterator = news.getItems().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSticky()) {
                iterator.remove();
            }
        }
    }
}
