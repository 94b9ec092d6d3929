/*
 * Ties CityActivityCard data to CityActivityCardViewHolder, with CityActivityCard as the fallback
 * class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CityActivityCardViewHolder;
import com.wellatro.news.ui.newslist.data.CityActivityCard;

public class CityActivityCardBinder extends CardViewHolderFactory<CityActivityCard> {

    @Override
    public Class<?> getFallbackClass() {
        return CityActivityCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{CityActivityCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(CityActivityCard card) {
        // The card argument is not read; every card gets the same holder class.
        return CityActivityCardViewHolder.class;
    }
}
