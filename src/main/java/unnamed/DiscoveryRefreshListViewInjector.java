/*
 * Member injector that hands a ThemeChannelAdapter to a DiscoveryRefreshListView through
 * setRefreshAdapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;

public final class DiscoveryRefreshListViewInjector implements MembersInjector2<DiscoveryRefreshListView> {
    public static void injectRefreshAdapter(DiscoveryRefreshListView instance, ThemeChannelAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
