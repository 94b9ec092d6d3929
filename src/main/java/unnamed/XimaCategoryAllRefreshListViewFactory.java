/*
 * Injection factory that builds a new XimaCategoryAllRefreshListView from the Context provider and
 * then injects a XimaFMCategoryAdapter into it through XimaCategoryAllViewInjector. get and the
 * static provideListView share this path, so every call yields a fresh view with a freshly fetched
 * adapter.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshListView;
import javax.inject.Provider;

public final class XimaCategoryAllRefreshListViewFactory implements TypedProvider<XimaCategoryAllRefreshListView> {
  public final Provider<Context> contextProvider;

  public final Provider<XimaFMCategoryAdapter> dependencyProvider;

  public XimaCategoryAllRefreshListViewFactory(Provider<Context> contextProvider,
      Provider<XimaFMCategoryAdapter> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public XimaCategoryAllRefreshListView get() {
    return provideListView(contextProvider, dependencyProvider);
  }

  public static XimaCategoryAllRefreshListViewFactory create(Provider<Context> contextProvider,
      Provider<XimaFMCategoryAdapter> dependencyProvider) {
    return new XimaCategoryAllRefreshListViewFactory(contextProvider, dependencyProvider);
  }

  public static XimaCategoryAllRefreshListView provideListView(Provider<Context> contextProvider,
      Provider<XimaFMCategoryAdapter> dependencyProvider) {
    XimaCategoryAllRefreshListView result = new XimaCategoryAllRefreshListView(contextProvider.get());
    // The adapter arrives after construction, so the view's constructor runs without it.
    XimaCategoryAllViewInjector.injectAdapter(result, dependencyProvider.get());
    return result;
  }
}
