/*
 * Maps a SubscribedWemediaCard to the view holder class used to show it, declaring
 * SubscribedWemediaCardViewHolder as the one holder it supports.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.SubscribedWemediaCardViewHolder;
import com.wellatro.news.ui.newslist.data.SubscribedWemediaCard;
import com.wellatro.terra.DummyViewHolder;

public class SubscribedWemediaCardBinder extends CardViewHolderFactory<SubscribedWemediaCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{SubscribedWemediaCardViewHolder.class};
    }

    @Override
    public Class<?> getFallbackClass() {
        return SubscribedWemediaCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(SubscribedWemediaCard card) {
        // Only display type 865 gets the real holder; every other value falls back to
        // DummyViewHolder.
        if (card.displayType == 865) {
            return SubscribedWemediaCardViewHolder.class;
        }
        return DummyViewHolder.class;
    }
}
