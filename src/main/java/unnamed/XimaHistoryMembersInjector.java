/*
 * Static helpers that assign a presenter, a refresh list view and an adapter to the matching
 * public fields of a XimaHistoryFragment. Each one overwrites any earlier value, and none depends
 * on another, so they can be called in any order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;

public final class XimaHistoryMembersInjector {


    public static void injectPresenter(XimaHistoryFragment instance, XimaHistoryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRefreshListView(XimaHistoryFragment instance, XimaHistoryRefreshListView refreshListView) {
        instance.refreshListView = refreshListView;
    }

    public static void injectAdapter(XimaHistoryFragment instance, XiMaMyFMHistoryAdapter adapter) {
        instance.adapter = adapter;
    }
}
