/*
 * Static helper that gives an adapter to a category list view through its setRefreshAdapter
 * setter, not through a field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;

public final class XimaCategoryAllViewInjector implements MembersInjector2<XimaCategoryAllRefreshListView> {

    public static void injectAdapter(XimaCategoryAllRefreshListView instance, XimaFMCategoryAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
