/*
 * Maps ThemeRecommendSingleImageCard cards to ThemeDiscoverListViewHolder. Every card of this type
 * uses that one holder, which is also the only supported class, and the fallback class is the card
 * data class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverListViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;

public class ThemeRecommendCardBinder extends CardViewHolderFactory<ThemeRecommendSingleImageCard> {

    @Override
    public Class<?> getViewHolderClass(ThemeRecommendSingleImageCard card) {
        return ThemeDiscoverListViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return ThemeRecommendSingleImageCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{ThemeDiscoverListViewHolder.class};
    }
}
