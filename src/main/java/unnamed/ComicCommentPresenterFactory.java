/*
 * Builds a new ComicCommentPresenter on each get() call. The refresh presenter and album providers
 * are resolved for the constructor. Then the ObservableUseCase and ComicChapterPresenter providers
 * are resolved and injected through ComicCommentPresenterInjector. The four providers are kept
 * from construction and asked again on every call, so the providers alone decide whether instances
 * are shared. create and provideComicCommentPresenter are static entry points to the same steps.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;
import javax.inject.Provider;

/**
 * Creates {@link ComicCommentPresenter} instances and injects their dependencies.
 */
public final class ComicCommentPresenterFactory implements TypedProvider<ComicCommentPresenter> {
  public final Provider<ComicCommentRefreshPresenter> refreshPresenterProvider;

  public final Provider<ComicAlbum> albumProvider;

  public final Provider<ObservableUseCase> commentStoreProvider;

  public final Provider<ComicChapterPresenter> commentManagerProvider;

    public ComicCommentPresenterFactory(
        Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
        Provider<ComicAlbum> albumProvider,
        Provider<ObservableUseCase> commentStoreProvider,
        Provider<ComicChapterPresenter> commentManagerProvider) {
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
      Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<ObservableUseCase> commentStoreProvider,
      Provider<ComicChapterPresenter> commentManagerProvider) {
    return new ComicCommentPresenterFactory(refreshPresenterProvider, albumProvider, commentStoreProvider, commentManagerProvider);
  }

  /**
   * Providers are asked in this order: refresh presenter, album, use case, chapter presenter. A
   * provider that throws stops creation before the later ones are asked.
   */
  public static ComicCommentPresenter provideComicCommentPresenter(
      Provider<ComicCommentRefreshPresenter> refreshPresenterProvider,
      Provider<ComicAlbum> albumProvider,
      Provider<ObservableUseCase> commentStoreProvider,
      Provider<ComicChapterPresenter> commentManagerProvider) {
    // The instance is constructed before the injector calls, because both of them write into it.
    ComicCommentPresenter instance = new ComicCommentPresenter(refreshPresenterProvider.get(), albumProvider.get());
    ComicCommentPresenterInjector.injectPresenter(instance, commentStoreProvider.get());
    ComicCommentPresenterInjector.injectCommentView(instance, commentManagerProvider.get());
    return instance;
  }

}
