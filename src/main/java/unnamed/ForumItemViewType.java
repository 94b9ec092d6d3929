/*
 * Maps ForumItem cards to ForumItemViewHolder: the supported classes and the per-card lookup both
 * return that holder, and the fallback class is ForumItem itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ForumItemViewHolder;
import com.wellatro.news.ui.newslist.data.ForumItem;

public class ForumItemViewType extends CardViewHolderFactory<ForumItem> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{ForumItemViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ForumItem card) {
        return ForumItemViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return ForumItem.class;
    }
}
