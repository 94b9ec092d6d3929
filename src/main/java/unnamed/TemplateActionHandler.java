package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The action side of a template card's presenter as a card's bottom panel takes it: it binds the
 * card's actions (feedback, share, ...) and lets go of them again (see {@link TemplatePresenter}).
 */
public interface TemplateActionHandler<T extends Card> extends CardItemCallback<T> {
}
