package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;

/**
 * Each get() creates a new list view and injects the adapter into it before returning.
 */
public final class XimaHistoryListViewFactory implements tt6<XimaHistoryRefreshListView> {
    public final nv6<Context> context;
    public final nv6<XiMaMyFMHistoryAdapter> presenterProvider;

    public XimaHistoryListViewFactory(nv6<Context> context, nv6<XiMaMyFMHistoryAdapter> presenterProvider) {
       this.context = context;
       this.presenterProvider = presenterProvider;
    }

    public static XimaHistoryListViewFactory create(nv6<Context> context, nv6<XiMaMyFMHistoryAdapter> presenterProvider) {
        return new XimaHistoryListViewFactory(context, presenterProvider);
    }

    /**
     * The adapter is injected only after construction, so the view's constructor runs without it.
     * Despite its name, presenterProvider supplies XiMaMyFMHistoryAdapter.
     */
    public static XimaHistoryRefreshListView newInstance(nv6<Context> context, nv6<XiMaMyFMHistoryAdapter> presenterProvider) {
        XimaHistoryRefreshListView ximaHistoryRefreshListView = new XimaHistoryRefreshListView(context.get());
        XimaHistoryListInjector.injectRefreshAdapter(ximaHistoryRefreshListView, presenterProvider.get());
        return ximaHistoryRefreshListView;
    }

    @Override
    public XimaHistoryRefreshListView get() {
        return newInstance(context, presenterProvider);
    }
}
