package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;

/**
 * Each injector writes the field directly with no null check. A null argument clears the
 * presenter's dependency.
 */
public final class ComicFavoriteUseCaseInjector
    implements MembersInjector2<ComicFavoritePresenter> {

  public static void injectDislikeUseCase(
      ComicFavoritePresenter instance, DislikeNewsUseCase dislikeUseCase) {
    instance.dislikeUseCase = dislikeUseCase;
  }

  public static void injectReadingHistoryUseCase(
      ComicFavoritePresenter instance, ObservableUseCase4 readingHistoryUseCase) {
    instance.readingHistoryUseCase = readingHistoryUseCase;
  }

  public static void injectLoadUseCase(
      ComicFavoritePresenter instance, ComicFavoriteViewModel loadUseCase) {
    instance.loadUseCase = loadUseCase;
  }
}
