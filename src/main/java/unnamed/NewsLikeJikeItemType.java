/*
 * Picks view holders for NewsLikeJike cards by passing both the supported-class list and the
 * per-model choice to one ViewTypeResolver, and reports NewsLikeJike as its fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.NewsLikeJike;

public class NewsLikeJikeItemType extends CardViewHolderFactory<NewsLikeJike> {
    public final ViewTypeResolver viewTypeResolver = new ViewTypeResolver();

    @Override
    public Class<?> getFallbackClass() {
        return NewsLikeJike.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return viewTypeResolver.getSupportedClasses();
    }

    @Override
    public Class<?> getViewHolderClass(NewsLikeJike model) {
        return viewTypeResolver.getViewHolderClass(model);
    }
}
