/*
 * Card list manager that does nothing, answering every call with null, false or -1 so it can fill
 * in where no real card list exists.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.List;

public class NullCardManager implements CardListManager {

    @Override
    public Observable<ItemListResult<Card>> fetchChangedItemList() {
        // Gives null, not an empty observable, so callers must check before subscribing.
        return null;
    }

    @Override
    public List<Card> deleteCards(List<String> documentIds) {
        // Do Nothing
        return null;
    }

    @Override
    public boolean deleteCard(Card card) {
        // Do Nothing
        return false;
    }

    @Override
    public void notifyListHasUpdate() {
        // Do Nothing
    }

    @Override
    public Card fetchCardContent(Card testItem) {
        return null;
    }

    @Override
    public Card updateListCardSubInfo(Card news, Object object, int failedCount) {
        return null;
    }

    @Override
    public boolean insertCards(Card insertTarget, Card... cardToInsert) {
        // False signals that no card was inserted.
        return false;
    }

    @Override
    public int getCardPosInList(Card targetCard) {
        // -1 stands for a card that is not found in the list.
        return -1;
    }

    @Override
    public Card updateListCard(Card news, int commentCount) {
        return null;
    }
}
