/*
 * Maps every ThemeItemListCard to ThemeItemListViewHolder whatever the card holds, with
 * ThemeItemListCard as the fallback class and ThemeItemListViewHolder as the one supported holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeItemListViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;

public class ThemeItemListCardViewType extends CardViewHolderFactory<ThemeItemListCard> {

    @Override
    public Class<?> getFallbackClass() {
        return ThemeItemListCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{ThemeItemListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeItemListCard card) {
        return ThemeItemListViewHolder.class;
    }
}
