/*
 * Dagger-style factory that builds a new UGCAdapter each time get() is called. The constructor and
 * create() only store providers for the context, refresh data and presenter. newInstance() reads
 * each provider once, in that order, and passes the three values to the adapter's constructor.
 * Because providers are read at call time, later calls can get different dependencies.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UGCAdapter_Factory implements Factory<UGCAdapter> {
  public final Provider<Context> contextProvider;

  public final Provider<RefreshData> refreshDataProvider;

  public final Provider<UGCPresenter> presenterProvider;

  public UGCAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider,
      Provider<UGCPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.refreshDataProvider = refreshDataProvider;
    this.presenterProvider = presenterProvider;
  }

  public static UGCAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider,
      Provider<UGCPresenter> presenterProvider) {
    return new UGCAdapter_Factory(contextProvider, refreshDataProvider, presenterProvider);
  }

  public static UGCAdapter newInstance(
      Provider<Context> contextProvider,
      Provider<RefreshData> refreshDataProvider,
      Provider<UGCPresenter> presenterProvider) {
    // The argument order must match the UGCAdapter constructor: context first, then refresh data,
    // then presenter.
    return new UGCAdapter(contextProvider.get(), refreshDataProvider.get(), presenterProvider.get());
  }

  @Override
  public UGCAdapter get() {
    // Nothing is cached here, so each call returns a separate adapter instance.
    return newInstance(contextProvider, refreshDataProvider, presenterProvider);
  }
}
