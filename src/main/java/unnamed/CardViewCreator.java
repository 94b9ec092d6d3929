package unnamed;

import android.content.Context;

/**
 * Makes the bottom panel (source, comment count, dislike ...) of a news card for the card; a
 * factory may hand back the same panel while the card's display scope stays the same.
 */
public interface CardViewCreator<GenericCard extends com.wellatro.news.data.card.Card> {
    CardItemView<GenericCard> getBottomPanel(Context context, GenericCard card);

    default CardItemView<GenericCard> create(Context context, GenericCard card) {
        return getBottomPanel(context, card);
    }
}
