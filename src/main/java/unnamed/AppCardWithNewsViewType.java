/*
 * Picks the view holder for an AppCardWithNews card. Every such card gets
 * AppCardWithNewsViewHolder, whatever its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppCardWithNewsViewHolder;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;

public class AppCardWithNewsViewType extends CardViewHolderFactory<AppCardWithNews> {

    /**
     * The fallback is the card data class. The supported classes list holds only the holder.
     */
    @Override
    public Class<?> getFallbackClass() {
        return AppCardWithNews.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{AppCardWithNewsViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(AppCardWithNews card) {
        return AppCardWithNewsViewHolder.class;
    }
}
