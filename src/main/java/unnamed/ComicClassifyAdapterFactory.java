package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyPresenter;

/**
 * Each get() builds a new ComicClassifyAdapter. The presenter and context are pulled from their
 * providers at that moment, not cached.
 */
public final class ComicClassifyAdapterFactory implements TypedProvider<ComicClassifyAdapter> {
    public final nv6<ComicClassifyPresenter> presenterProvider;
    public final nv6<Context> contextProvider;

    public ComicClassifyAdapterFactory(nv6<ComicClassifyPresenter> provider, nv6<Context> provider2) {
        this.presenterProvider = provider;
        this.contextProvider = provider2;
    }

    public static ComicClassifyAdapterFactory create(nv6<ComicClassifyPresenter> provider, nv6<Context> provider2) {
        return new ComicClassifyAdapterFactory(provider, provider2);
    }

    public static ComicClassifyAdapter newInstance(nv6<ComicClassifyPresenter> provider, nv6<Context> provider2) {
        // Providers are resolved presenter first, then context, matching the adapter constructor's
        // order.
        return new ComicClassifyAdapter(provider.get(), provider2.get());
    }

    @Override
    public ComicClassifyAdapter get() {
        return newInstance(this.presenterProvider, this.contextProvider);
    }
}
