package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.FMCategoryViewHolder;
import com.wellatro.news.ui.newslist.data.FMCategoryCard;

/**
 * Every FMCategoryCard (a radio category of the app config, listed by the category page) maps to
 * FMCategoryViewHolder, its only supported class.
 */
public class FMCategoryCardBinder extends CardViewHolderFactory<FMCategoryCard> {

    @Override
    public Class<?> getFallbackClass() {
        return FMCategoryCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                FMCategoryViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(FMCategoryCard card) {
        return FMCategoryViewHolder.class;
    }
}
