/*
 * Maps YoBigNewsCard data to YoBigImageViewHolder for the card list. Every card of this type gets
 * the same holder, and the reported fallback class is the card class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.function.YoBigImageViewHolder;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

public class YoBigCardBinding extends CardViewHolderFactory<YoBigNewsCard> {


    @Override
    public Class<?> getViewHolderClass(YoBigNewsCard card) {
        return YoBigImageViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{YoBigImageViewHolder.class};
    }

    @Override
    public Class<?> getFallbackClass() {
        return YoBigNewsCard.class;
    }
}
