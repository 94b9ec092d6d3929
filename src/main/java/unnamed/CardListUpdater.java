/*
 * Consumer that replaces the contents of the list passed in with each response's items, clearing
 * first so no earlier entries linger; the caller sees the change through the same list.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CardListUpdater implements Consumer<CardListResponse> {
    public final List<Card> cards;

    public CardListUpdater(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public void accept(CardListResponse cardListResponse) throws Exception {
        this.cards.clear();
        this.cards.addAll(cardListResponse.getItems());
    }
}
