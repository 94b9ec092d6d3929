/*
 * Provider that creates a DiscoveryRefreshListView from the injected Context and then injects a
 * ThemeChannelAdapter into it. Each get() builds a new view and pulls both dependencies at that
 * moment. create() and the static provideInstance() expose the same construction.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.DiscoveryRefreshListView;

public final class DiscoveryRefreshListViewFactory implements TypedProvider<DiscoveryRefreshListView> {
  public final Provider<Context> contextProvider;

  public final Provider<ThemeChannelAdapter> presenterProvider;

  public DiscoveryRefreshListViewFactory(
      Provider<Context> contextProvider, Provider<ThemeChannelAdapter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DiscoveryRefreshListView get() {
   return provideInstance(contextProvider, presenterProvider);
  }

  public static DiscoveryRefreshListView provideInstance(
      Provider<Context> contextProvider, Provider<ThemeChannelAdapter> presenterProvider) {
    DiscoveryRefreshListView view = new DiscoveryRefreshListView(contextProvider.get());
    // The adapter is injected after the constructor has run, and the view is returned only after
    // both steps.
    DiscoveryRefreshListViewInjector.injectRefreshAdapter(view, presenterProvider.get());
    return view;
  }

  public static DiscoveryRefreshListViewFactory create(
      Provider<Context> contextProvider, Provider<ThemeChannelAdapter> presenterProvider) {
    return new DiscoveryRefreshListViewFactory(contextProvider, presenterProvider);
  }
}
