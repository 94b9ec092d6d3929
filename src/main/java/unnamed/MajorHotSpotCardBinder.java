/*
 * Chooses the view holder class for a MajorHotSpotCard from its display type, offering the
 * big-image and the regular image theme news holders.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsWithThemeBigImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsWithThemeImageViewHolder;
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard;

public class MajorHotSpotCardBinder extends CardViewHolderFactory<MajorHotSpotCard> {
    @Override
    public Class<?> getFallbackClass() {
        return MajorHotSpotCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                NewsWithThemeBigImageViewHolder.class,
                NewsWithThemeImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MajorHotSpotCard card) {
        // Only displayType 1004 selects the big-image holder; any other value, including 0, falls
        // through to the regular image holder.
        if (card.displayType == 1004) {
            return NewsWithThemeBigImageViewHolder.class;
        }
        return NewsWithThemeImageViewHolder.class;
    }
}
