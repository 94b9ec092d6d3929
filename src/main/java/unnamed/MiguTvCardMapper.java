/*
 * Picks the view-holder class for a card from its displayType, and lists the holder classes this
 * mapper supports.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.migutv.MiguTvLargeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.migutv.MiguTvSmallViewHolder;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.terra.DummyViewHolder;

public class MiguTvCardMapper extends CardViewHolderFactory<MiguTvCard> {
    @Override
    public Class<?> getFallbackClass() {
        return MiguTvCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{MiguTvSmallViewHolder.class, MiguTvLargeCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MiguTvCard card) {
        // 122 selects the small holder and 121 the large one. Any other value falls back to
        // DummyViewHolder, which getSupportedClasses does not list.
        if (card.displayType == 122)
            return MiguTvSmallViewHolder.class;
        else if (card.displayType == 121)
            return MiguTvLargeCardViewHolder.class;

        return DummyViewHolder.class;
    }
}
