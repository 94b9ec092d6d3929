/*
 * Maps card data to a view holder: every DaZongCard, whatever its content, gets
 * DaZongGoodsCardViewHolder, which is also the only supported holder class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.bailiandazong.DaZongGoodsCardViewHolder;
import com.wellatro.news.ui.newslist.data.DaZongCard;

public class DaZongCardDelegate extends CardViewHolderFactory<DaZongCard> {
    @Override
    public Class<?> getFallbackClass() {
        return DaZongCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{DaZongGoodsCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(DaZongCard card) {
        return DaZongGoodsCardViewHolder.class;
    }
}
