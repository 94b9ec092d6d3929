/*
 * Supplies ComicBoardRefreshPresenter instances from two providers, a use case and a loader, which
 * are passed to the presenter constructor in that order. get() builds a new presenter on every
 * call and asks each provider for its value at that moment, so nothing is cached here. create and
 * newInstance offer the same construction as static methods.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;
import javax.inject.Provider;

public final class ComicBoardRefreshPresenterFactory implements
   TypedProvider<ComicBoardRefreshPresenter> {
  public final Provider<ComicComplexListUseCase> sourceProvider;

  public final Provider<ComicComplexListLoader> repositoryProvider;

  public ComicBoardRefreshPresenterFactory(Provider<ComicComplexListUseCase> sourceProvider,
      Provider<ComicComplexListLoader> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ComicBoardRefreshPresenter get() {
    return newInstance(sourceProvider, repositoryProvider);
  }

  public static ComicBoardRefreshPresenterFactory create(
      Provider<ComicComplexListUseCase> sourceProvider,
      Provider<ComicComplexListLoader> repositoryProvider) {
    return new ComicBoardRefreshPresenterFactory(sourceProvider, repositoryProvider);
  }

  public static ComicBoardRefreshPresenter newInstance(
      Provider<ComicComplexListUseCase> sourceProvider,
      Provider<ComicComplexListLoader> repositoryProvider) {
    return new ComicBoardRefreshPresenter(sourceProvider.get(), repositoryProvider.get());
  }
}
