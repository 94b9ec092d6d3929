/*
 * Card view holder factory for WeMediaNews that hands both the supported class list and the
 * per-item view holder choice to its own ViewTypeResolver, returning WeMediaNews.class as
 * fallback.
 */
package unnamed;

import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;

public class WeMediaNewsViewTypeFactory extends CardViewHolderFactory<WeMediaNews> {
    public ViewTypeResolver delegate = new ViewTypeResolver();

    @Override
    public Class<?> getFallbackClass() {
        return WeMediaNews.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return delegate.getSupportedClasses();
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaNews news) {
        return delegate.getViewHolderClass(news);
    }
}
