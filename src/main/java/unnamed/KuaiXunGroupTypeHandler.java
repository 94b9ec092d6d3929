/*
 * Tells the card factory to build every NewsListCard it is given with KuaiXunGroupViewHolder, and
 * names NewsListCard as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaiXunGroupViewHolder;
import com.wellatro.news.ui.newslist.data.NewsListCard;

public class KuaiXunGroupTypeHandler extends CardViewHolderFactory<NewsListCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{KuaiXunGroupViewHolder.class};
    }

    @Override
    public Class<?> getFallbackClass() {
        return NewsListCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(NewsListCard card) {
        // The card is not inspected, so every card maps to the same holder.
        return KuaiXunGroupViewHolder.class;
    }
}
