/*
 * Static helpers that set the presenter, adapter and refresh list on ThemeDiscoverListFragment.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;

public final class ThemeDiscoverListMembersInjector implements MembersInjector2<ThemeDiscoverListFragment> {
    /**
     * Each helper assigns one field directly and checks nothing, so the value passed, null
     * included, is stored as it is.
     */
    public static void injectPresenter(ThemeDiscoverListFragment instance, ThemeDiscoverListPresenter presenter) {
        instance.presenter = presenter;
    }
    public static void injectAdapter(ThemeDiscoverListFragment instance, NewsListView adapter) {
        instance.adapter = adapter;
    }
    public static void injectRefreshList(ThemeDiscoverListFragment instance, ListViewHost refreshList) {
        instance.refreshList = refreshList;
    }
}
