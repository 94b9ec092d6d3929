package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The plain card helper of cards that only need the shared list behaviour of CardItemHelper
 * (actions, dislike, click statistics) and nothing of their own, e.g. the theme discover tip.
 */
public class SimpleCardActionHelper<T extends Card> extends CardItemHelper<T> {
}
