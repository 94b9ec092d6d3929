/*
 * Process-wide static holder for two card lists, current and pending, shared by reference between
 * all callers. Both start null, the setters store the list itself, and clear resets both to null.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

public class CardCache {
    public static ArrayList<Card> cards = null;
    public static ArrayList<Card> pendingCards = null;

    public static void setCards(ArrayList<Card> cards) {
        CardCache.cards = cards;
    }

    public static ArrayList<Card> getCards() {
        return cards;
    }

    public static ArrayList<Card> getPendingCards() {
        return pendingCards;
    }

    public static void setPendingCards(ArrayList<Card> pendingCards) {
        CardCache.pendingCards = pendingCards;
    }

    public static void clear() {
        cards = null;
        pendingCards = null;
    }
}
