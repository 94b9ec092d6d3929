/*
 * Dagger Factory that builds a ComicCommentRefreshListView from three injected providers. Each get
 * call resolves every provider again and constructs a new view, so no instance is shared between
 * calls. The view is constructed from the context first, and only then are the listener and the
 * refresh adapter injected through ComicCommentListViewInjector. newFactory and the static
 * createListView let generated code build the factory, or a view, without an instance.
 */
package unnamed;

import dagger.internal.Factory;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;
import javax.inject.Provider;

public final class ComicCommentListViewProvider implements Factory<ComicCommentRefreshListView> {
  public final Provider<Context> contextProvider;

  public final Provider<NightDividerDecoration> presenterProvider;

  public final Provider<CommentAdapter2> helperProvider;

  public ComicCommentListViewProvider(Provider<Context> contextProvider, Provider<NightDividerDecoration> presenterProvider, Provider<CommentAdapter2> helperProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public ComicCommentRefreshListView get() {
    return createListView(contextProvider, presenterProvider, helperProvider);
  }

  public static ComicCommentListViewProvider newFactory(Provider<Context> contextProvider, Provider<NightDividerDecoration> presenterProvider, Provider<CommentAdapter2> helperProvider) {
    return new ComicCommentListViewProvider(contextProvider, presenterProvider, helperProvider);
  }

  /**
   * The construction order matters: the injector calls need an existing view, so the view is
   * created before either provider's value is attached.
   */
  public static ComicCommentRefreshListView createListView(Provider<Context> contextProvider, Provider<NightDividerDecoration> presenterProvider, Provider<CommentAdapter2> helperProvider) {
    ComicCommentRefreshListView listView = new ComicCommentRefreshListView(contextProvider.get());
    ComicCommentListViewInjector.injectListener(listView, presenterProvider.get());
    ComicCommentListViewInjector.injectRefreshAdapter(listView, helperProvider.get());
    return listView;
  }
}
