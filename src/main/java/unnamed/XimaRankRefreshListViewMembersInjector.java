package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;

/**
 * Dagger members injector of XimaRankRefreshListView (XimaRankRefreshListViewFactory): sets the
 * ranking adapter through the view's setter.
 */
public final class XimaRankRefreshListViewMembersInjector implements MembersInjector2<XimaRankRefreshListView> {

    public static void injectRankListAdapter(XimaRankRefreshListView instance, RankListAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
