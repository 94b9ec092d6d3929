package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Paired hooks: bind receives a card and the chosen ConfigItem, and unbind receives the card.
 */
public interface CardItemCallback<GenericCard extends Card> {
    void bind(GenericCard card, ConfigItem source);

    void unbind(GenericCard card);

}
