/*
 * Maps the recently-listened audio card to its view holder: getViewHolderClass returns that holder
 * for any card, getSupportedClasses lists only it, and getFallbackClass returns the card class
 * itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMRecentlyListenViewHolder;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;

public class RecentlyListenCardBinder extends CardViewHolderFactory<XiMaFMRecentlyListenCard> {

    @Override
    public Class<?> getViewHolderClass(XiMaFMRecentlyListenCard card) {
        return XiMaFMRecentlyListenViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                XiMaFMRecentlyListenViewHolder.class,
        };
    }

    @Override
    public Class<?> getFallbackClass() {
        return XiMaFMRecentlyListenCard.class;
    }
}
