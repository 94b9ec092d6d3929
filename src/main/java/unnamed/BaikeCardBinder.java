/*
 * Maps BaikeCard data to BaikeViewHolder; every card gets that one holder, which is also the only
 * supported class listed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BaikeViewHolder;
import com.wellatro.news.ui.newslist.data.BaikeCard;

/**
 * 百科卡binder
 */

public class BaikeCardBinder extends CardViewHolderFactory<BaikeCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{BaikeViewHolder.class};
    }

    @Override
    public Class<?> getFallbackClass() {
        return BaikeCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(BaikeCard card) {
        return BaikeViewHolder.class;
    }
}
