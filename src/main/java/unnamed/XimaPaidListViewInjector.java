/*
 * Injects a XimaPaidAdapter into a XimaPaidRefreshListView by passing it to setRefreshAdapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidRefreshListView;

public final class XimaPaidListViewInjector implements MembersInjector2<XimaPaidRefreshListView> {

    public static void injectAdapter(XimaPaidRefreshListView instance, XimaPaidAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }

}
