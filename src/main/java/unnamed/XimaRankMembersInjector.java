/*
 * Static setters that write a XimaRankFragment's presenter, refreshListView and refreshAdapter
 * fields; each touches one field only, so they can run in any order, and injectHelper stores its
 * RankListAdapter in refreshAdapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;

public final class XimaRankMembersInjector implements MembersInjector2<XimaRankFragment> {

    public static void injectPresenter(XimaRankFragment instance, XimaRankPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRefreshListView(XimaRankFragment instance, XimaRankRefreshListView refreshListView) {
        instance.refreshListView = refreshListView;
    }

    public static void injectHelper(XimaRankFragment instance, RankListAdapter rankListAdapter) {
        instance.refreshAdapter = rankListAdapter;
    }
}
