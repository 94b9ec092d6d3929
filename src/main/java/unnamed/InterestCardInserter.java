/*
 * When a list request is consumed, inserts one choose-interest card into the card list. Nothing is
 * added when no such card is configured or when the list already holds one.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;

import io.reactivex.functions.Consumer;

import java.util.List;

public class InterestCardInserter implements Consumer<NewsListRequest2> {
    public int position;
    public List<Card> cards;

    public InterestCardInserter(int position, List<Card> cards) {
        this.position = position;
        this.cards = cards;
    }

    @Override
    public void accept(NewsListRequest2 newsListRequest) throws Exception {
        ChooseInterestCard chooseInterestCard = InterestConfigManager.getInstance().createChooseInterestCard();
        if (chooseInterestCard == null) {
            return;
        }

        for (Card card : cards) {
            if (card instanceof ChooseInterestCard) {
                return;
            }
        }

        // With 10 cards, position 3 inserts at index 5, position 8 or any value above 10 appends,
        // and exactly 10 adds nothing.
        if (position == cards.size()) {
            return;
        }

        if (position + 2 >= cards.size()) {
            cards.add(chooseInterestCard);
        } else {
            cards.add(position + 2, chooseInterestCard);
        }
    }
}
