package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;

/**
 * Every get() builds a new adapter from the three providers, resolved at call time. No instance is
 * kept between calls.
 */
public final class UGCAdapter_Factory implements tt6<UGCAdapter> {
  public final nv6<Context> contextProvider;

  public final nv6<RefreshData> refreshDataProvider;

  public final nv6<UGCPresenter> presenterProvider;

  public UGCAdapter_Factory(
      nv6<Context> contextProvider,
      nv6<RefreshData> refreshDataProvider,
      nv6<UGCPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.refreshDataProvider = refreshDataProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only stores the providers; no dependency is obtained here.
   */
  public static UGCAdapter_Factory create(
      nv6<Context> contextProvider,
      nv6<RefreshData> refreshDataProvider,
      nv6<UGCPresenter> presenterProvider) {
    return new UGCAdapter_Factory(contextProvider, refreshDataProvider, presenterProvider);
  }

  /**
   * The providers are read in constructor order: context, then refresh data, then presenter. Each
   * get() result goes straight into the adapter.
   */
  public static UGCAdapter newInstance(
      nv6<Context> contextProvider,
      nv6<RefreshData> refreshDataProvider,
      nv6<UGCPresenter> presenterProvider) {
    return new UGCAdapter(contextProvider.get(), refreshDataProvider.get(), presenterProvider.get());
  }

  @Override
  public UGCAdapter get() {
    return newInstance(contextProvider, refreshDataProvider, presenterProvider);
  }
}
