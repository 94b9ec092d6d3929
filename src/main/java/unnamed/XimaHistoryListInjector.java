/*
 * A member-injection helper that hands the history adapter to the refresh list view through
 * setRefreshAdapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshListView;

public final class XimaHistoryListInjector
{
  public static void injectRefreshAdapter(XimaHistoryRefreshListView view, XiMaMyFMHistoryAdapter adapter)
  {
    view.setRefreshAdapter(adapter);
  }
}
