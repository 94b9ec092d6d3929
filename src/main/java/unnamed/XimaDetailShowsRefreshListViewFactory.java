package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView;

/**
 * Dagger factory of the album detail's track list view (XimaDetailShowsComponent): a new view on
 * every get(), with the component's adapter set on it.
 */
public final class XimaDetailShowsRefreshListViewFactory implements TypedProvider<XimaDetailShowsRefreshListView> {
    public final nv6<Context> contextProvider;
    public final nv6<XimaDetailShowsAdapter> adapterProvider;

    public XimaDetailShowsRefreshListViewFactory(nv6<Context> contextProvider, nv6<XimaDetailShowsAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public XimaDetailShowsRefreshListView get() {
        return provideInstance(contextProvider, adapterProvider);
    }

    public static XimaDetailShowsRefreshListView provideInstance(nv6<Context> contextProvider,
            nv6<XimaDetailShowsAdapter> adapterProvider) {
        XimaDetailShowsRefreshListView instance = new XimaDetailShowsRefreshListView(contextProvider.get());
        instance.setRefreshAdapter(adapterProvider.get());
        return instance;
    }

    public static XimaDetailShowsRefreshListViewFactory create(nv6<Context> contextProvider,
            nv6<XimaDetailShowsAdapter> adapterProvider) {
        return new XimaDetailShowsRefreshListViewFactory(contextProvider, adapterProvider);
    }
}
