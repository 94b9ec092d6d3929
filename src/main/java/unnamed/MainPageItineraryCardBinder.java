/*
 * Maps MainPageItineraryCard data to MainPageItineraryCardViewHolder; every card gets that one
 * holder, which is also the only supported class listed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.MainPageItineraryCardViewHolder;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;

/**
 * 行程binder
 */

public class MainPageItineraryCardBinder extends CardViewHolderFactory<MainPageItineraryCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{MainPageItineraryCardViewHolder.class};
    }

    @Override
    public Class<?> getFallbackClass() {
        return MainPageItineraryCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(MainPageItineraryCard card) {
        return MainPageItineraryCardViewHolder.class;
    }
}
