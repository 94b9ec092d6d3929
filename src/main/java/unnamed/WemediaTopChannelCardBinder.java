/*
 * Binds WemediaTopChannelCard data to WemediaTopChannelCardViewHolder, declares that holder as the
 * only supported class, and returns the card class itself as the fallback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WemediaTopChannelCardViewHolder;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;

public class WemediaTopChannelCardBinder extends CardViewHolderFactory<WemediaTopChannelCard> {
    @Override
    public Class<?> getViewHolderClass(WemediaTopChannelCard data) {
        return WemediaTopChannelCardViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                WemediaTopChannelCardViewHolder.class
        };
    }

    @Override
    public Class<?> getFallbackClass() {
        return WemediaTopChannelCard.class;
    }
}
