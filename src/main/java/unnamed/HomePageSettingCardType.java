/*
 * Maps a HomePageSettingCard to its view holder. Every card gets HomePageSettingViewHolder, the
 * only class listed as supported, and HomePageSettingCard is returned as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.HomePageSettingViewHolder;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;

public class HomePageSettingCardType extends CardViewHolderFactory<HomePageSettingCard> {

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
            HomePageSettingViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(HomePageSettingCard card) {
        return HomePageSettingViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return HomePageSettingCard.class;
    }

}
