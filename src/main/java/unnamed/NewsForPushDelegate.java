/*
 * View holder factory for push-list news cards. It returns the small-image holder for every card,
 * the supported list holds only that class, and the fallback class is the card type.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsForPushListSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.NewsForPushList;

public class NewsForPushDelegate extends CardViewHolderFactory<NewsForPushList> {
    @Override
    public Class<?> getFallbackClass() {
        return NewsForPushList.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                NewsForPushListSmallImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(NewsForPushList card) {
        return NewsForPushListSmallImageViewHolder.class;
    }
}
