/*
 * Injects the refresh adapter into a vertical navigation list view through its setRefreshAdapter
 * method rather than a field, so any work that setter does runs at injection.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationRefreshListView;

public final class VerticalNavigationRefreshInjector implements MembersInjector2<VerticalNavigationRefreshListView> {
    public static void injectRefreshAdapter(VerticalNavigationRefreshListView instance, FullContentNaviAdapter2 adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
