/*
 * Carries a group of cards: a main list and an extra list, plus either a listener or a channel
 * model. The two list-taking constructors copy the given cards in and set fromCache false. The
 * title-only constructor leaves both lists empty and sets fromCache true.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

public class CardGroup extends BaseCardData {
    public final boolean fromCache;

    public final List<Card> cards = new ArrayList<>();

    public final List<Card> extraCards = new ArrayList<>();

    public final CardListener4 listener;

    public final ChannelCardModel channel;

    public final String title;

    public CardGroup(List<Card> directCards, List<Card> cacheCards, CardListener4 listener) {
        // A null argument just leaves the matching list empty. Elements are copied, so later
        // changes to the caller's list do not show here.
        if (directCards != null) {
            cards.addAll(directCards);
        }
        if (cacheCards != null) {
            extraCards.addAll(cacheCards);
        }
        channel = null;
        this.listener = listener;
        title = "";
        fromCache = false;
    }

    public CardGroup(List<Card> directCards, List<Card> cacheCards, ChannelCardModel channel, boolean useless) {
        if (directCards != null) {
            cards.addAll(directCards);
        }
        if (cacheCards != null) {
            extraCards.addAll(cacheCards);
        }
        this.channel = channel;
        listener = null;
        title = "";
        fromCache = false;
    }

    public CardGroup(String title, CardListener4 listener) {
        this.listener = listener;
        channel = null;
        this.title = title;
        fromCache = true;
    }
}
