package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

/**
 * Each get() builds a new presenter from instances fetched from both providers at that moment.
 */
public final class ComicBoardRefreshPresenterFactory implements
   TypedProvider<ComicBoardRefreshPresenter> {
  public final nv6<ComicComplexListUseCase> sourceProvider;

  public final nv6<ComicComplexListLoader> repositoryProvider;

  public ComicBoardRefreshPresenterFactory(nv6<ComicComplexListUseCase> sourceProvider,
      nv6<ComicComplexListLoader> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ComicBoardRefreshPresenter get() {
    return newInstance(sourceProvider, repositoryProvider);
  }

  public static ComicBoardRefreshPresenterFactory create(
      nv6<ComicComplexListUseCase> sourceProvider,
      nv6<ComicComplexListLoader> repositoryProvider) {
    return new ComicBoardRefreshPresenterFactory(sourceProvider, repositoryProvider);
  }

  public static ComicBoardRefreshPresenter newInstance(
      nv6<ComicComplexListUseCase> sourceProvider,
      nv6<ComicComplexListLoader> repositoryProvider) {
    // The use case comes first and the loader second, matching the presenter's constructor order.
    return new ComicBoardRefreshPresenter(sourceProvider.get(), repositoryProvider.get());
  }
}
