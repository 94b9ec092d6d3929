/*
 * Dagger factory that, on each get(), builds a new XimaHistoryRefreshListView from the provided
 * Context and then injects a XiMaMyFMHistoryAdapter into it through XimaHistoryListInjector.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaHistoryListViewFactory implements Factory<XimaHistoryRefreshListView> {
    public final Provider<Context> context;
    public final Provider<XiMaMyFMHistoryAdapter> presenterProvider;

    public XimaHistoryListViewFactory(Provider<Context> context, Provider<XiMaMyFMHistoryAdapter> presenterProvider) {
       this.context = context;
       this.presenterProvider = presenterProvider;
    }

    public static XimaHistoryListViewFactory create(Provider<Context> context, Provider<XiMaMyFMHistoryAdapter> presenterProvider) {
        return new XimaHistoryListViewFactory(context, presenterProvider);
    }

    public static XimaHistoryRefreshListView newInstance(Provider<Context> context, Provider<XiMaMyFMHistoryAdapter> presenterProvider) {
        XimaHistoryRefreshListView ximaHistoryRefreshListView = new XimaHistoryRefreshListView(context.get());
        // Injection follows construction, so the view's constructor runs before the view has an
        // adapter. The view is returned only after both steps are done.
        XimaHistoryListInjector.injectRefreshAdapter(ximaHistoryRefreshListView, presenterProvider.get());
        return ximaHistoryRefreshListView;
    }

    @Override
    public XimaHistoryRefreshListView get() {
        return newInstance(context, presenterProvider);
    }
}
