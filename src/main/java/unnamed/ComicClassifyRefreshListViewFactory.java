package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshListView;

/**
 * Nothing is cached here, so every get() builds a new list view.
 */
public final class ComicClassifyRefreshListViewFactory implements tt6<ComicClassifyRefreshListView> {
    public final nv6<Context> contextProvider;

    public final nv6<ComicClassifyAdapter> adapterProvider;

    public ComicClassifyRefreshListViewFactory(nv6<Context> contextProvider, nv6<ComicClassifyAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public ComicClassifyRefreshListView get() {
        return newInstance(contextProvider, adapterProvider);
    }

    public static ComicClassifyRefreshListViewFactory create(nv6<Context> contextProvider, nv6<ComicClassifyAdapter> adapterProvider) {
        return new ComicClassifyRefreshListViewFactory(contextProvider, adapterProvider);
    }

    public static ComicClassifyRefreshListView newInstance(nv6<Context> contextProvider, nv6<ComicClassifyAdapter> adapterProvider) {
        // The view is constructed from the context first. The adapter is injected afterwards, so
        // it is not yet set while the constructor runs.
        ComicClassifyRefreshListView instance = new ComicClassifyRefreshListView(contextProvider.get());
        ComicClassifyRefreshListViewInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }
}
