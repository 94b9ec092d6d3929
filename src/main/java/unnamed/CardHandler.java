/*
 * Contract for a handler that first reports whether it accepts a card and then processes it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardHandler<GenericCard extends Card> {
    boolean canHandle(final GenericCard card);

    void handle(GenericCard card);
}
