/*
 * Maps tally cards to a single view holder: it is the only supported holder, every card resolves
 * to it, and the card class is the fallback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicTallyCardViewHolder;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard;

public class OlympicTallyCardBinder extends CardViewHolderFactory<OlympicTallyCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                OlympicTallyCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(OlympicTallyCard data) {
        return OlympicTallyCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return OlympicTallyCard.class;
    }
}
