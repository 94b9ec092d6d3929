/*
 * Ties LastRefreshPosCard to LastRefreshPosViewHolder for the card holder factory, using the card
 * as fallback class and the holder as its one supported class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.LastRefreshPosViewHolder;
import com.wellatro.news.ui.newslist.data.LastRefreshPosCard;

public class LastRefreshPosBinder extends CardViewHolderFactory<LastRefreshPosCard> {

    @Override
    public Class<?> getFallbackClass() {
        return LastRefreshPosCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{LastRefreshPosViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(LastRefreshPosCard card) {
        // The card instance is not inspected; every such card gets this holder.
        return LastRefreshPosViewHolder.class;
    }
}
