package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.hot.RadioStationViewHolder;
import com.wellatro.news.ui.newslist.data.RadioStationListCard;

/**
 * Every RadioStationListCard maps to RadioStationViewHolder. a() lists that class as the only
 * holder.
 */
public class RadioStationCardBinder extends CardViewHolderFactory<RadioStationListCard> {
    @Override
    public Class<?> b() {
        return RadioStationListCard.class;
    }

    @Override
    public Class<?>[] a() {
        return new Class[]{RadioStationViewHolder.class};
    }

    @Override
    public Class<?> a(RadioStationListCard card) {
        return RadioStationViewHolder.class;
    }
}
