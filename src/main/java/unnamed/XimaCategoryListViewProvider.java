package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;

/**
 * get() builds a new list view on every call, using fresh values from both providers.
 */
public final class XimaCategoryListViewProvider implements TypedProvider<XimaCategoryListRefreshListView> {
  public final nv6<Context> contextProvider;

  public final nv6<XimaCategoryListAdapter> adapterProvider;

  public XimaCategoryListViewProvider(nv6<Context> contextProvider,
      nv6<XimaCategoryListAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaCategoryListRefreshListView get() {
    return provideListView(contextProvider, adapterProvider);
  }

  public static XimaCategoryListViewProvider create(nv6<Context> contextProvider,
      nv6<XimaCategoryListAdapter> adapterProvider) {
    return new XimaCategoryListViewProvider(contextProvider, adapterProvider);
  }

  public static XimaCategoryListRefreshListView provideListView(nv6<Context> contextProvider,
      nv6<XimaCategoryListAdapter> adapterProvider) {
    XimaCategoryListRefreshListView provideListView = new XimaCategoryListRefreshListView(contextProvider.get());
    // The adapter is injected right after construction, so the returned view already has it.
    XimaCategoryListInjector.injectAdapter(provideListView, adapterProvider.get());
    return provideListView;
  }
}
