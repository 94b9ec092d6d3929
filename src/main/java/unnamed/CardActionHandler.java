/*
 * On each card, asks the navigator for that card's statistics event builder, tagged 0x38f, and
 * sends it; does nothing without a navigator.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public class CardActionHandler implements CardListener {
  public final CardListView navigator;

  public CardActionHandler(CardListView navigator) {
    this.navigator = navigator;
  }

  @Override
  public void onCard(Card card) {
    if (navigator == null) {
      return;
    }

    StatisticsEvent.EventBuilder itemWrapper = navigator.getCardWrapper(card, 0x38f);
    itemWrapper.send();
  }
}
