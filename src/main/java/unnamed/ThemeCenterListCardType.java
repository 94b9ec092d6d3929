/*
 * Maps ThemeCenterListCard data to view holders. Only cards with displayType 113 get
 * ThemeCenterListCardViewHolder, and the card class itself serves as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.ThemeCenterListCard;
import com.wellatro.news.ui.newthememode.cardview.ThemeCenterListCardViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class ThemeCenterListCardType extends CardViewHolderFactory<ThemeCenterListCard>{

    @Override
    public Class<?> getFallbackClass() {
        return ThemeCenterListCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                ThemeCenterListCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeCenterListCard card) {
        if (card.displayType == 113) {
            return ThemeCenterListCardViewHolder.class;
        }
        return DummyViewHolder.class;
    }
}
