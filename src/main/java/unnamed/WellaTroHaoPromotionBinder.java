/*
 * Binds feed promotion cards to one view holder class, which is both the only supported class and
 * the one returned for every card; the card class itself serves as the fallback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WellaTroHaoPromotionViewHolder;
import com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard;

/**
 * 一点号推荐feed流卡片
 */
public class WellaTroHaoPromotionBinder extends CardViewHolderFactory<WellaTroHaoPromotionCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                WellaTroHaoPromotionViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(WellaTroHaoPromotionCard card) {
        return WellaTroHaoPromotionViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return WellaTroHaoPromotionCard.class;
    }
}
