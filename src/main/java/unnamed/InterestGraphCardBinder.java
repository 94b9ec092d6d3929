/*
 * Ties InterestGraphCard data to InterestGraphViewHolder for the card view holder factory: the
 * card class is the fallback, and every card resolves to that single holder class whatever its
 * content.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.InterestGraphViewHolder;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;

public class InterestGraphCardBinder extends CardViewHolderFactory<InterestGraphCard> {

    @Override
    public Class<?> getFallbackClass() {
        return InterestGraphCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{InterestGraphViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(InterestGraphCard data) {
        return InterestGraphViewHolder.class;
    }
}
