package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;

/**
 * Creates {@link ComicCommentPresenter} instances and injects their dependencies.
 */
public final class ComicCommentPresenterFactory implements TypedProvider<ComicCommentPresenter> {
  /**
   * Nothing is cached. Each get builds a new ComicCommentPresenter from values read from these
   * providers at that moment.
   */
  public final nv6<ComicCommentRefreshPresenter> refreshPresenterProvider;

  public final nv6<ComicAlbum> albumProvider;

  public final nv6<ObservableUseCase> commentStoreProvider;

  public final nv6<ComicChapterPresenter> commentManagerProvider;

    public ComicCommentPresenterFactory(
        nv6<ComicCommentRefreshPresenter> refreshPresenterProvider,
        nv6<ComicAlbum> albumProvider,
        nv6<ObservableUseCase> commentStoreProvider,
        nv6<ComicChapterPresenter> commentManagerProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.albumProvider = albumProvider;
    this.commentStoreProvider = commentStoreProvider;
    this.commentManagerProvider = commentManagerProvider;
  }

  @Override
  public ComicCommentPresenter get() {
    return provideComicCommentPresenter(refreshPresenterProvider, albumProvider, commentStoreProvider, commentManagerProvider);
  }

  public static ComicCommentPresenterFactory create(
      nv6<ComicCommentRefreshPresenter> refreshPresenterProvider,
      nv6<ComicAlbum> albumProvider,
      nv6<ObservableUseCase> commentStoreProvider,
      nv6<ComicChapterPresenter> commentManagerProvider) {
    return new ComicCommentPresenterFactory(refreshPresenterProvider, albumProvider, commentStoreProvider, commentManagerProvider);
  }

  public static ComicCommentPresenter provideComicCommentPresenter(
      nv6<ComicCommentRefreshPresenter> refreshPresenterProvider,
      nv6<ComicAlbum> albumProvider,
      nv6<ObservableUseCase> commentStoreProvider,
      nv6<ComicChapterPresenter> commentManagerProvider) {
    // The refresh presenter and album go through the constructor. The comment store and then the
    // chapter presenter are injected afterwards, and only then is the instance returned, so the
    // constructor must not rely on either.
    ComicCommentPresenter instance = new ComicCommentPresenter(refreshPresenterProvider.get(), albumProvider.get());
    ComicCommentPresenterInjector.injectPresenter(instance, commentStoreProvider.get());
    ComicCommentPresenterInjector.injectCommentView(instance, commentManagerProvider.get());
    return instance;
  }

}
