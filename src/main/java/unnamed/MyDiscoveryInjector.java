package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;

/**
 * Each method writes a fragment field directly, so presenter, listView and helper must stay
 * visible to this class. No null check is made.
 */
public final class MyDiscoveryInjector implements MembersInjector2<MyDiscoveryFragment> {

    /**
     * Injects or sets the instance presenter field.
     */
    public static void injectPresenter(MyDiscoveryFragment instance, MyDiscoveryPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Injects or sets the instance listView field.
     */
    public static void injectListView(MyDiscoveryFragment instance, DiscoveryRefreshListView listView) {
        instance.listView = listView;
    }

    /**
     * Injects or sets the instance helper field.
     */
    public static void injectHelper(MyDiscoveryFragment instance, ThemeChannelAdapter helper) {
        instance.helper = helper;
    }

}
