/*
 * Factory that builds a ComicClassifyRefreshListView. get delegates to newInstance, which creates
 * the view from the context provider and then injects an adapter from the adapter provider. Each
 * get call asks both providers again and constructs a new view, so whether the adapter is shared
 * depends only on how adapterProvider is scoped.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyRefreshListView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicClassifyRefreshListViewFactory implements Factory<ComicClassifyRefreshListView> {
    public final Provider<Context> contextProvider;

    public final Provider<ComicClassifyAdapter> adapterProvider;

    public ComicClassifyRefreshListViewFactory(Provider<Context> contextProvider, Provider<ComicClassifyAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public ComicClassifyRefreshListView get() {
        return newInstance(contextProvider, adapterProvider);
    }

    public static ComicClassifyRefreshListViewFactory create(Provider<Context> contextProvider, Provider<ComicClassifyAdapter> adapterProvider) {
        return new ComicClassifyRefreshListViewFactory(contextProvider, adapterProvider);
    }

    public static ComicClassifyRefreshListView newInstance(Provider<Context> contextProvider, Provider<ComicClassifyAdapter> adapterProvider) {
        // The view is constructed before the adapter is injected, so the view's constructor runs
        // without an adapter.
        ComicClassifyRefreshListView instance = new ComicClassifyRefreshListView(contextProvider.get());
        ComicClassifyRefreshListViewInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }
}
