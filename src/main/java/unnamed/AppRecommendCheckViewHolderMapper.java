/*
 * Chooses which view holder class renders an AppRecommendCheckCard, based only on the card's
 * displayType, and declares the two holder classes this mapper can return.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendCheckCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendCheckWithRedIconCardViewHolder;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;
import com.wellatro.terra.DummyViewHolder;

public class AppRecommendCheckViewHolderMapper extends CardViewHolderFactory<AppRecommendCheckCard> {

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{
                AppRecommendCheckCardViewHolder.class,
                AppRecommendCheckWithRedIconCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AppRecommendCheckCard card) {
        int displayType = card.displayType;
        // displayType 59 maps to the plain holder and 60 to the red-icon holder; any other value,
        // such as 0, gets DummyViewHolder.
        if (displayType == 59) {
            return AppRecommendCheckCardViewHolder.class;
        } else if (displayType == 60) {
            return AppRecommendCheckWithRedIconCardViewHolder.class;
        } else {
            return DummyViewHolder.class;
        }
    }

    @Override
    public Class<?> getFallbackClass() {
        // Returns the card class itself rather than a view holder class.
        return AppRecommendCheckCard.class;
    }
}
