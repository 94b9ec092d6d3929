/*
 * Maps every HotNewReBangCard to HotListViewHolder whatever the card holds, with HotNewReBangCard
 * as the fallback class and HotListViewHolder as the one supported holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.newheat.HotListViewHolder;
import com.wellatro.news.ui.newslist.data.HotNewReBangCard;

public class HotNewReBangCardViewType extends CardViewHolderFactory<HotNewReBangCard> {

    @Override
    public Class<?> getFallbackClass() {
        return HotNewReBangCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{HotListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HotNewReBangCard card) {
        return HotListViewHolder.class;
    }

}
