package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboViewHolder;
import com.wellatro.news.ui.newslist.data.WeiboCard;

/**
 * Every WeiboCard uses WeiboViewHolder, whatever its fields.
 */
public class WeiboCardType extends BaseCardType<WeiboCard> {
    @Override
    public Class<?> getCardClass() {
        return WeiboCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{WeiboViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeiboCard card) {
        return WeiboViewHolder.class;
    }
}
