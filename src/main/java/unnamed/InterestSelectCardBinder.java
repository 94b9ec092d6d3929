/*
 * Binds InterestSelectCard to InterestSelectCardViewHolder, reporting that holder as the only
 * supported class and the card class as the fallback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.InterestSelectCardViewHolder;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;

/**
 * Card binder of interest select card
 */
public class InterestSelectCardBinder extends CardViewHolderFactory<InterestSelectCard> {
    @Override
    public Class<?> getFallbackClass() {
        return InterestSelectCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                InterestSelectCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(InterestSelectCard card) {
        // Every card maps to the same holder, whatever the card's contents.
        return InterestSelectCardViewHolder.class;
    }
}
