package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshListView;

/**
 * get() builds a new list view on every call, using fresh values from both providers.
 */
public final class XimaCategoryListViewProvider implements TypedProvider<XimaCategoryListRefreshListView> {
  public final InstanceProvider<Context> contextProvider;

  public final InstanceProvider<XimaCategoryListAdapter> adapterProvider;

  public XimaCategoryListViewProvider(InstanceProvider<Context> contextProvider,
      InstanceProvider<XimaCategoryListAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public XimaCategoryListRefreshListView get() {
    return provideListView(contextProvider, adapterProvider);
  }

  public static XimaCategoryListViewProvider create(InstanceProvider<Context> contextProvider,
      InstanceProvider<XimaCategoryListAdapter> adapterProvider) {
    return new XimaCategoryListViewProvider(contextProvider, adapterProvider);
  }

  public static XimaCategoryListRefreshListView provideListView(InstanceProvider<Context> contextProvider,
      InstanceProvider<XimaCategoryListAdapter> adapterProvider) {
    XimaCategoryListRefreshListView provideListView = new XimaCategoryListRefreshListView(contextProvider.get());
    // The adapter is injected right after construction, so the returned view already has it.
    XimaCategoryListInjector.injectAdapter(provideListView, adapterProvider.get());
    return provideListView;
  }
}
