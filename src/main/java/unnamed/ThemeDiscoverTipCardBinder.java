/*
 * Binds every ThemeDiscoverTipCard to ThemeDiscoverTipCardViewHolder whatever its contents. That
 * holder is the only one listed as supported.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverTipCardViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;

public class ThemeDiscoverTipCardBinder extends CardViewHolderFactory<ThemeDiscoverTipCard> {
    @Override
    public Class<?> getFallbackClass() {
        return ThemeDiscoverTipCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{ThemeDiscoverTipCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeDiscoverTipCard card) {
        return ThemeDiscoverTipCardViewHolder.class;
    }
}
