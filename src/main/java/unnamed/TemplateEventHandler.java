package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The event side of a template card's presenter: it hears the card being shown and hidden and
 * is the action helper a card view holder is bound with (see {@link TemplatePresenter}).
 */
public interface TemplateEventHandler<T extends Card> extends CardListener3<T>, CardBinder<T> {
}
