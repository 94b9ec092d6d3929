/*
 * Tells the list diff in ListDiffCallback2 when an old and a new card are the same item and when
 * their shown content matches.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardDiffCallback extends ListDiffCallback2<Card> {
    /**
     * Constructor init
     *
     * @param oldCardList old cardList
     * @param newCardList new cardList
     */
    public CardDiffCallback(List<Card> oldCardList, List<Card> newCardList) {
        super(oldCardList, newCardList);
    }

    @Override
    public boolean isItemSame(Card oldItem, Card newItem) {
        // Identity needs both equals and a matching cType, so an equal card whose type changed is
        // treated as a different item.
        return oldItem.equals(newItem) && oldItem.cTypeIs(newItem.cType);
    }

    @Override
    public boolean isContentSame(Card oldItem, Card newItem) {
        return oldItem.contentEquals(newItem);
    }

}
