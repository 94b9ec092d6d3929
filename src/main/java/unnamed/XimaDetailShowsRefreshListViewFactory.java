package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView;
import javax.inject.Provider;

/**
 * Dagger factory of the album detail's track list view (XimaDetailShowsComponent): a new view on
 * every get(), with the component's adapter set on it.
 */
public final class XimaDetailShowsRefreshListViewFactory implements TypedProvider<XimaDetailShowsRefreshListView> {
    public final Provider<Context> contextProvider;
    public final Provider<XimaDetailShowsAdapter> adapterProvider;

    public XimaDetailShowsRefreshListViewFactory(Provider<Context> contextProvider, Provider<XimaDetailShowsAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public XimaDetailShowsRefreshListView get() {
        return provideInstance(contextProvider, adapterProvider);
    }

    public static XimaDetailShowsRefreshListView provideInstance(Provider<Context> contextProvider,
            Provider<XimaDetailShowsAdapter> adapterProvider) {
        XimaDetailShowsRefreshListView instance = new XimaDetailShowsRefreshListView(contextProvider.get());
        instance.setRefreshAdapter(adapterProvider.get());
        return instance;
    }

    public static XimaDetailShowsRefreshListViewFactory create(Provider<Context> contextProvider,
            Provider<XimaDetailShowsAdapter> adapterProvider) {
        return new XimaDetailShowsRefreshListViewFactory(contextProvider, adapterProvider);
    }
}
