/*
 * Maps every WeiboCard to WeiboViewHolder, whatever its fields hold. That holder is the only
 * supported class, and WeiboCard is the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboViewHolder;
import com.wellatro.news.ui.newslist.data.WeiboCard;

public class WeiboCardType extends CardViewHolderFactory<WeiboCard> {
    @Override
    public Class<?> getFallbackClass() {
        return WeiboCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{WeiboViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeiboCard card) {
        return WeiboViewHolder.class;
    }
}
