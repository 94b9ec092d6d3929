/*
 * Binds BoilPointEntranceCard items for the card view-holder factory. Every card, whatever its
 * content, gets BaoLiaoEntranceViewHolder; that holder is the only supported class, and the card
 * class serves as the fallback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.BoilPointEntranceCard;
import com.wellatro.news.ui.newslist.cardWidgets.video.BaoLiaoEntranceViewHolder;

public class BoilPointEntranceBinding extends CardViewHolderFactory<BoilPointEntranceCard> {
    @Override
    public Class<?> getFallbackClass() {
        return BoilPointEntranceCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{BaoLiaoEntranceViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BoilPointEntranceCard mode) {
        return BaoLiaoEntranceViewHolder.class;
    }
}
