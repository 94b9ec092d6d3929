/*
 * Gives an XimaCategoryListRefreshListView its adapter through the view's own setRefreshAdapter
 * method, instead of writing a field directly like the other injectors.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;

public final class XimaCategoryListInjector implements MembersInjector2<XimaCategoryListRefreshListView> {
    public static void injectAdapter(XimaCategoryListRefreshListView instance, XimaCategoryListAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
