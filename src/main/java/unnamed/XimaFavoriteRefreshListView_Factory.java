package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;

/**
 * Dagger factory of the Ximalaya favorites' list view (XimaFavoriteComponent): a new view with the
 * component's adapter set on it.
 */
public final class XimaFavoriteRefreshListView_Factory implements TypedProvider<XimaFavoriteRefreshListView> {
    public final nv6<Context> contextProvider;
    public final nv6<XimaFavoriteAdapter> adapterProvider;

    public XimaFavoriteRefreshListView_Factory(nv6<Context> contextProvider, nv6<XimaFavoriteAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public XimaFavoriteRefreshListView get() {
        return provideInstance(contextProvider, adapterProvider);
    }

    public static XimaFavoriteRefreshListView provideInstance(nv6<Context> contextProvider,
            nv6<XimaFavoriteAdapter> adapterProvider) {
        XimaFavoriteRefreshListView instance = new XimaFavoriteRefreshListView(contextProvider.get());
        instance.setRefreshAdapter(adapterProvider.get());
        return instance;
    }

    public static XimaFavoriteRefreshListView_Factory create(nv6<Context> contextProvider,
            nv6<XimaFavoriteAdapter> adapterProvider) {
        return new XimaFavoriteRefreshListView_Factory(contextProvider, adapterProvider);
    }
}
