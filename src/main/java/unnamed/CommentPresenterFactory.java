package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;

public final class CommentPresenterFactory implements tt6<CommentAdapter2> {
  public final nv6<Context> contextProvider;

  public final nv6<ComicCommentPresenter> presenterProvider;

  public CommentPresenterFactory(
      nv6<Context> contextProvider, nv6<ComicCommentPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CommentAdapter2 get() {
    return provideInstance(contextProvider, presenterProvider);
  }

  public static CommentAdapter2 provideInstance(
      nv6<Context> contextProvider, nv6<ComicCommentPresenter> presenterProvider) {
    CommentAdapter2 instance = new CommentAdapter2(contextProvider.get());
    ComicCommentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static CommentPresenterFactory create(
      nv6<Context> contextProvider, nv6<ComicCommentPresenter> presenterProvider) {
    return new CommentPresenterFactory(contextProvider, presenterProvider);
  }
}
