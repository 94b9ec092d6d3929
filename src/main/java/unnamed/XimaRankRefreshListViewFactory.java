package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;

/**
 * Every get() creates a new XimaRankRefreshListView, and no instance is reused.
 */
public final class XimaRankRefreshListViewFactory
    implements tt6<XimaRankRefreshListView> {
  public final nv6<Context> contextProvider;
  public final nv6<RankListAdapter> presenterProvider;

  @Override
  public XimaRankRefreshListView get() {
    return newInstance(contextProvider, presenterProvider);
  }

  public static XimaRankRefreshListViewFactory create(nv6<Context> contextProvider, nv6<RankListAdapter> presenterProvider) {
    return new XimaRankRefreshListViewFactory(contextProvider, presenterProvider);
  }

  /**
   * The adapter is injected after construction, so the view's constructor cannot rely on it. Each
   * provider is resolved once per call.
   */
  public static XimaRankRefreshListView newInstance(nv6<Context> contextProvider, nv6<RankListAdapter> presenterProvider) {
    XimaRankRefreshListView instance = new XimaRankRefreshListView(contextProvider.get());
    XimaRankRefreshListViewMembersInjector.injectRankListAdapter(instance, presenterProvider.get());
    return instance;
  }

  public XimaRankRefreshListViewFactory(nv6<Context> contextProvider, nv6<RankListAdapter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }
}
