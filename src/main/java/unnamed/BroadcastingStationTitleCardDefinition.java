/*
 * Links BroadcastingStationTitleCard to BroadCastingStationTitleCardViewHolder: every card of this
 * type gets the same view holder class, whatever its content.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BroadCastingStationTitleCardViewHolder;
import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;

public class BroadcastingStationTitleCardDefinition extends CardViewHolderFactory<BroadcastingStationTitleCard> {

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{BroadCastingStationTitleCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BroadcastingStationTitleCard card) {
        return BroadCastingStationTitleCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        // Returns the card class itself, while getSupportedClasses returns the view holder class.
        return BroadcastingStationTitleCard.class;
    }
}
