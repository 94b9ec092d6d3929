/*
 * Maps WeMediaFollowCard items to WeMediaFollowViewHolder. Every card gets that holder, which is
 * also the only supported class, and WeMediaFollowCard is returned as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaFollowViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;

public class WeMediaFollowItemType extends CardViewHolderFactory<WeMediaFollowCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{WeMediaFollowViewHolder.class};
    }

    @Override
    public Class<?> getFallbackClass() {
        return WeMediaFollowCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaFollowCard item) {
        return WeMediaFollowViewHolder.class;
    }
}
