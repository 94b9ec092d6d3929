/*
 * Creates ComicFavoriteRefreshListView instances for dependency injection. get builds a new view
 * from the context provider, then injects an adapter taken from the second provider. Each call
 * yields a fresh view and asks both providers again.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;
import javax.inject.Provider;

public final class ComicFavoriteRefreshListViewFactory implements TypedProvider<ComicFavoriteRefreshListView> {
  public final Provider<Context> contextProvider;
  public final Provider<ComicFavoriteAdapter> dependencyProvider;

  public ComicFavoriteRefreshListViewFactory(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ComicFavoriteRefreshListViewFactory create(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> dependencyProvider) {
    return new ComicFavoriteRefreshListViewFactory(contextProvider, dependencyProvider);
  }

  @Override
  public ComicFavoriteRefreshListView get() {
    return provideView(contextProvider, dependencyProvider);
  }

  /**
   * The adapter is injected after the view is constructed, so the view's constructor runs without
   * it.
   */
  public static ComicFavoriteRefreshListView provideView(Provider<Context> contextProvider, Provider<ComicFavoriteAdapter> dependencyProvider) {
    ComicFavoriteRefreshListView localView = new ComicFavoriteRefreshListView(contextProvider.get());
    ComicFavoriteRefreshListViewInjector.injectAdapter(localView, dependencyProvider.get());
    return localView;
  }
}
