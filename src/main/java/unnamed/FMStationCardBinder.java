/*
 * Ties FMStationCard data to BroadcastStationViewHolder. That holder is the single supported class
 * and is returned for every card whatever its content, with FMStationCard as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.BroadcastStationViewHolder;
import com.wellatro.news.ui.newslist.data.FMStationCard;

public class FMStationCardBinder extends CardViewHolderFactory<FMStationCard> {

    @Override
    public Class<?> getFallbackClass() {
        return FMStationCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                BroadcastStationViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(FMStationCard card) {
        return BroadcastStationViewHolder.class;
    }

}
