/*
 * Static setters that fill an XimaCategoryAllFragment's presenter, refresh list view and adapter
 * fields. Each assigns straight to the field, so those fields must be visible from this package,
 * and no value is checked for null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;

public final class XimaCategoryAllInjector implements MembersInjector2<XimaCategoryAllFragment> {
    public static void injectPresenter(XimaCategoryAllFragment instance, XimaCategoryAllPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectListView(XimaCategoryAllFragment instance, XimaCategoryAllRefreshListView listView) {
        instance.refreshListView = listView;
    }

    public static void injectDataHelper(XimaCategoryAllFragment instance, XimaFMCategoryAdapter dataHelper) {
        instance.refreshAdapter = dataHelper;
    }
}
