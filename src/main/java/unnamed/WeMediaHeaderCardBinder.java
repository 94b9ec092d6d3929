/*
 * Maps WeMediaHeaderCard to WeMediaHeaderCardViewHolder. Every card of that type gets the same
 * view holder class, the card class serves as the fallback, and the holder is the only supported
 * class.
 */
package unnamed;

import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaHeaderCardViewHolder;

public class WeMediaHeaderCardBinder extends CardViewHolderFactory<WeMediaHeaderCard> {

    @Override
    public Class<?> getFallbackClass() {
        return WeMediaHeaderCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{WeMediaHeaderCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaHeaderCard card) {
        return WeMediaHeaderCardViewHolder.class;
    }
}
