/*
 * Binds DiscoveryGalleryPicCard data to one holder type: every card of that class gets
 * DiscoveryPicCardViewHolder, which is also the only supported holder class the factory lists.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryPicCardViewHolder;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;

public class DiscoveryPicCardBinder extends CardViewHolderFactory<DiscoveryGalleryPicCard> {
    @Override
    public Class<?> getFallbackClass() {
        return DiscoveryGalleryPicCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{DiscoveryPicCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(DiscoveryGalleryPicCard card) {
        return DiscoveryPicCardViewHolder.class;
    }
}
