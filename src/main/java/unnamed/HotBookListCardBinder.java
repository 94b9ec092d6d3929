/*
 * Binds HotBookListCard data to HotBookListViewHolder, the single holder used for every card of
 * this type.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.HotBookListViewHolder;
import com.wellatro.news.ui.newslist.data.HotBookListCard;

/**
 * Card type for [HotBookListViewHolder] and its data [HotBookListCard]
 */
public class HotBookListCardBinder extends CardViewHolderFactory<HotBookListCard> {
    @Override
    public Class<?> getFallbackClass() {
        return HotBookListCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(HotBookListCard card) {
        return HotBookListViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        // The supported list names the view holder class, while getFallbackClass names the data
        // class.
        Class<?>[] types = {
            HotBookListViewHolder.class,
        };
        return types;
    }

}
