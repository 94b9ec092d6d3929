package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;
import javax.inject.Provider;

/**
 * Dagger factory of the Ximalaya favorites' list view (XimaFavoriteComponent): a new view with the
 * component's adapter set on it.
 */
public final class XimaFavoriteRefreshListView_Factory implements TypedProvider<XimaFavoriteRefreshListView> {
    public final Provider<Context> contextProvider;
    public final Provider<XimaFavoriteAdapter> adapterProvider;

    public XimaFavoriteRefreshListView_Factory(Provider<Context> contextProvider, Provider<XimaFavoriteAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public XimaFavoriteRefreshListView get() {
        return provideInstance(contextProvider, adapterProvider);
    }

    public static XimaFavoriteRefreshListView provideInstance(Provider<Context> contextProvider,
            Provider<XimaFavoriteAdapter> adapterProvider) {
        XimaFavoriteRefreshListView instance = new XimaFavoriteRefreshListView(contextProvider.get());
        instance.setRefreshAdapter(adapterProvider.get());
        return instance;
    }

    public static XimaFavoriteRefreshListView_Factory create(Provider<Context> contextProvider,
            Provider<XimaFavoriteAdapter> adapterProvider) {
        return new XimaFavoriteRefreshListView_Factory(contextProvider, adapterProvider);
    }
}
