package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;
import javax.inject.Provider;

/** Builds the play list's list view with its adapter set. */
public final class XimaRefreshListViewFactory implements TypedProvider<XimaRefreshListView> {
    public final Provider<Context> contextProvider;
    public final Provider<XimaAdapter> adapterProvider;

    public XimaRefreshListViewFactory(Provider<Context> contextProvider, Provider<XimaAdapter> adapterProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
    }

    public static XimaRefreshListViewFactory create(Provider<Context> contextProvider,
                                                    Provider<XimaAdapter> adapterProvider) {
        return new XimaRefreshListViewFactory(contextProvider, adapterProvider);
    }

    @Override
    public XimaRefreshListView get() {
        XimaRefreshListView listView = new XimaRefreshListView(contextProvider.get());
        listView.setRefreshAdapter(adapterProvider.get());
        return listView;
    }
}
