/*
 * Creates a XimaCategoryListRefreshListView from two providers. get delegates to provideListView,
 * which builds the view from the resolved Context and then attaches a resolved
 * XimaCategoryListAdapter through XimaCategoryListInjector.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;
import javax.inject.Provider;

public final class XimaCategoryListViewProvider implements TypedProvider<XimaCategoryListRefreshListView> {
  public final Provider<Context> contextProvider;

  public final Provider<XimaCategoryListAdapter> adapterProvider;

  public XimaCategoryListViewProvider(Provider<Context> contextProvider,
      Provider<XimaCategoryListAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaCategoryListRefreshListView get() {
    return provideListView(contextProvider, adapterProvider);
  }

  public static XimaCategoryListViewProvider create(Provider<Context> contextProvider,
      Provider<XimaCategoryListAdapter> adapterProvider) {
    return new XimaCategoryListViewProvider(contextProvider, adapterProvider);
  }

  public static XimaCategoryListRefreshListView provideListView(Provider<Context> contextProvider,
      Provider<XimaCategoryListAdapter> adapterProvider) {
    // The view is constructed before the adapter is attached, and both providers are resolved on
    // every call, so each get() returns a new view.
    XimaCategoryListRefreshListView provideListView = new XimaCategoryListRefreshListView(contextProvider.get());
    XimaCategoryListInjector.injectAdapter(provideListView, adapterProvider.get());
    return provideListView;
  }
}
