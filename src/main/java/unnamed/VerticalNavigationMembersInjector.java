/*
 * Static injection helpers that put a presenter, a refresh list view and a FullContentNaviAdapter2
 * straight into the matching fields of a VerticalNavigationFragment. Each one writes a single
 * field with no checks, so injection has to happen before the fragment uses those fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationPresenter;
import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshListView;

public final class VerticalNavigationMembersInjector implements MembersInjector2<VerticalNavigationFragment> {
    public static void injectPresenter(VerticalNavigationFragment instance, VerticalNavigationPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRefreshListView(VerticalNavigationFragment instance, VerticalNavigationRefreshListView refreshListView) {
        instance.refreshList = refreshListView;
    }

    public static void injectNavigationHelper(VerticalNavigationFragment instance, FullContentNaviAdapter2 helper) {
        instance.adapter = helper;
    }
}
