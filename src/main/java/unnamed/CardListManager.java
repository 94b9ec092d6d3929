/*
 * Contract for the Card list behind a feed, on top of ChangedItemListSource: deleting, updating,
 * inserting and locating cards, and signalling that the list changed.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public interface CardListManager extends ChangedItemListSource<Card> {
    boolean deleteCard(Card card);

    List<Card> deleteCards(List<String> list);

    Card updateListCard(Card card, int oldPosition);

    Card updateListCardSubInfo(Card attachCard, Object subInfo, int mReduceCount);

    void notifyListHasUpdate();

    Card fetchCardContent(Card card);

    int getCardPosInList(Card card);

    boolean insertCards(Card card, Card... cards);
}
