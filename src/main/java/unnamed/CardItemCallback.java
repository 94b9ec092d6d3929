package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Paired hooks: bind receives a card and its ActionType source, and unbind receives the card.
 */
public interface CardItemCallback<GenericCard extends Card> {
    void bind(GenericCard card, ActionType source);

    void unbind(GenericCard card);

}
