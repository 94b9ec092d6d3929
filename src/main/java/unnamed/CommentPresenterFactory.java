/*
 * Dagger factory that builds a new CommentAdapter2 on each get(). It creates the adapter from the
 * provided Context, then injects a ComicCommentPresenter into it through ComicCommentInjector
 * before returning it.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentPresenterFactory implements Factory<CommentAdapter2> {
  public final Provider<Context> contextProvider;

  public final Provider<ComicCommentPresenter> presenterProvider;

  public CommentPresenterFactory(
      Provider<Context> contextProvider, Provider<ComicCommentPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CommentAdapter2 get() {
    return provideInstance(contextProvider, presenterProvider);
  }

  public static CommentAdapter2 provideInstance(
      Provider<Context> contextProvider, Provider<ComicCommentPresenter> presenterProvider) {
    // The adapter is constructed first and the presenter injected afterwards, so the adapter's
    // constructor cannot use the presenter.
    CommentAdapter2 instance = new CommentAdapter2(contextProvider.get());
    ComicCommentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static CommentPresenterFactory create(
      Provider<Context> contextProvider, Provider<ComicCommentPresenter> presenterProvider) {
    return new CommentPresenterFactory(contextProvider, presenterProvider);
  }
}
