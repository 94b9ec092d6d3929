/*
 * Chooses a view holder for a ThemeSpecialTopicCard from the card's displayType, and lists the
 * eight holder classes it can choose. getFallbackClass reports the card class itself. Each
 * non-default result of getViewHolderClass appears in getSupportedClasses.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newthememode.cardview.ThemeKuaishouTopicViewHolder;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialArticlePicViewHolder;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialComplexGraphicViewHolder;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialJokeBeautyViewHolder;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialKuaishouVideoViewHolder;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialSquareViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class ThemeSpecialTopicBinder extends CardViewHolderFactory<ThemeSpecialTopicCard> {
    @Override
    public Class<?> getFallbackClass() {
        return ThemeSpecialTopicCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                ThemeSpecialArticlePicViewHolder.class,
                ThemeSpecialComplexGraphicViewHolder.ThemeSpecialDtype84CardParentViewHolder.class,
                ThemeSpecialComplexGraphicViewHolder.ThemeSpecialDtype85CardParentViewHolder.class,
                ThemeSpecialKuaishouVideoViewHolder.class,
                ThemeSpecialJokeBeautyViewHolder.class,
                ThemeSpecialSquareViewHolder.ThemeSpecialSquareDtype82CardParentViewHolder.class,
                ThemeSpecialSquareViewHolder.ThemeSpecialSquareDtype81CardParentViewHolder.class,
                ThemeKuaishouTopicViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeSpecialTopicCard card) {
        // displayType 81 to 87 and 210 pick specific holders. For example, 81 and 82 pick the two
        // square variants, and 84 and 85 pick the two complex-graphic variants.
        switch (card.displayType) {
            case 81:
                return ThemeSpecialSquareViewHolder.ThemeSpecialSquareDtype81CardParentViewHolder.class;
            case 82:
                return ThemeSpecialSquareViewHolder.ThemeSpecialSquareDtype82CardParentViewHolder.class;
            case 83:
                return ThemeSpecialArticlePicViewHolder.class;
            case 84:
                return ThemeSpecialComplexGraphicViewHolder.ThemeSpecialDtype84CardParentViewHolder.class;
            case 85:
                return ThemeSpecialComplexGraphicViewHolder.ThemeSpecialDtype85CardParentViewHolder.class;
            case 86:
                return ThemeSpecialKuaishouVideoViewHolder.class;
            case 87:
                return ThemeSpecialJokeBeautyViewHolder.class;
            case 210:
                return ThemeKuaishouTopicViewHolder.class;
        }
        // Any other displayType, such as 88 or 0, falls back to DummyViewHolder, which is not
        // among the supported classes listed above.
        return DummyViewHolder.class;
    }
}
