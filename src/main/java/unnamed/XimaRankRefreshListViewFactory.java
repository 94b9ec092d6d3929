/*
 * Dagger factory for XimaRankRefreshListView. Each get constructs a new view with the provided
 * context, then injects the RankListAdapter from the second provider through the members injector.
 * Both providers are read again on every call.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshListView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankRefreshListViewFactory
    implements Factory<XimaRankRefreshListView> {
  public final Provider<Context> contextProvider;
  public final Provider<RankListAdapter> presenterProvider;

  @Override
  public XimaRankRefreshListView get() {
    return newInstance(contextProvider, presenterProvider);
  }

  public static XimaRankRefreshListViewFactory create(Provider<Context> contextProvider, Provider<RankListAdapter> presenterProvider) {
    return new XimaRankRefreshListViewFactory(contextProvider, presenterProvider);
  }

  public static XimaRankRefreshListView newInstance(Provider<Context> contextProvider, Provider<RankListAdapter> presenterProvider) {
    // The view must exist before injection, so the adapter is set right after construction, and
    // the returned view already holds it.
    XimaRankRefreshListView instance = new XimaRankRefreshListView(contextProvider.get());
    XimaRankRefreshListViewMembersInjector.injectRankListAdapter(instance, presenterProvider.get());
    return instance;
  }

  public XimaRankRefreshListViewFactory(Provider<Context> contextProvider, Provider<RankListAdapter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }
}
