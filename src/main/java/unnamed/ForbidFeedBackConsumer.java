/*
 * RxJava Consumer that sets newsFeedBackFobidden to true on every card of each received page,
 * changing the cards in place.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

public class ForbidFeedBackConsumer<Item extends Card, T extends PagedItems<Item>>  implements Consumer<T> {
    @Override
    public void accept(T pagedItems) throws Exception {
        for (Card card : pagedItems.getItems()){
            card.newsFeedBackFobidden=true;
        }
    }
}
