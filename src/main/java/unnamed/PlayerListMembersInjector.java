package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;

/** Members injector of the play-list page (XimaFragment): sets its presenter, list and adapter. */
public final class PlayerListMembersInjector {
    public static void injectPresenter(XimaFragment instance, XimaPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectListView(XimaFragment instance, XimaRefreshListView listView) {
        instance.listView = listView;
    }

    public static void injectHelper(XimaFragment instance, XimaAdapter adapter) {
        instance.helper = adapter;
    }
}
