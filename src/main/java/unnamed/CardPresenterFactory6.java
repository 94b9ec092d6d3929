/*
 * Holds one Card and builds a Callback3 that pairs it with the given card presenter and card-list
 * presenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public class CardPresenterFactory6 {
    public final Card card;

    public CardPresenterFactory6(Card card) {
        this.card = card;
    }

    public Callback3 provide(CardPresenter2 cardPresenter, CardListPresenter3 cardListPresenter) {
        return new Callback3(card, cardPresenter, cardListPresenter);
    }
}
