/*
 * Maps DailyPaperCard cards to DailyCardViewHolder. Every card uses that single holder, which is
 * also the only supported class, and the fallback class is the card data class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.daily.DailyCardViewHolder;
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard;

public class DailyPaperCardBinder extends CardViewHolderFactory<DailyPaperCard> {

    @Override
    public Class<?> getViewHolderClass(DailyPaperCard card) {
        return DailyCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return DailyPaperCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{DailyCardViewHolder.class};
    }
}
