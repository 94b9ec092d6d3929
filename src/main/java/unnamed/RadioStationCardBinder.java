/*
 * Binds RadioStationListCard data to RadioStationViewHolder: every such card gets that holder,
 * which is the only supported holder class the factory lists.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.hot.RadioStationViewHolder;
import com.wellatro.news.ui.newslist.data.RadioStationListCard;

public class RadioStationCardBinder extends CardViewHolderFactory<RadioStationListCard> {
    @Override
    public Class<?> getFallbackClass() {
        return RadioStationListCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{RadioStationViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(RadioStationListCard card) {
        return RadioStationViewHolder.class;
    }
}
