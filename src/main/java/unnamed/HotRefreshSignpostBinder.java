/*
 * Maps a hot-refresh signpost card to its one view holder class; every card of this type gets the
 * same holder, whatever its content.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.HotRefreshSignPostViewHolder;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;

public class HotRefreshSignpostBinder extends CardViewHolderFactory<HotRefreshSignpostCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{
                HotRefreshSignPostViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(HotRefreshSignpostCard data) {
        return HotRefreshSignPostViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        // The fallback is the card data class itself, not a holder class.
        return HotRefreshSignpostCard.class;
    }
}
