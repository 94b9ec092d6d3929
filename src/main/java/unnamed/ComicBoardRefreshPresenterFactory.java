package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;

/**
 * Each get() builds a new presenter from instances fetched from both providers at that moment.
 */
public final class ComicBoardRefreshPresenterFactory implements
   TypedProvider<ComicBoardRefreshPresenter> {
  public final InstanceProvider<ComicComplexListUseCase> sourceProvider;

  public final InstanceProvider<ComicComplexListLoader> repositoryProvider;

  public ComicBoardRefreshPresenterFactory(InstanceProvider<ComicComplexListUseCase> sourceProvider,
      InstanceProvider<ComicComplexListLoader> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ComicBoardRefreshPresenter get() {
    return newInstance(sourceProvider, repositoryProvider);
  }

  public static ComicBoardRefreshPresenterFactory create(
      InstanceProvider<ComicComplexListUseCase> sourceProvider,
      InstanceProvider<ComicComplexListLoader> repositoryProvider) {
    return new ComicBoardRefreshPresenterFactory(sourceProvider, repositoryProvider);
  }

  public static ComicBoardRefreshPresenter newInstance(
      InstanceProvider<ComicComplexListUseCase> sourceProvider,
      InstanceProvider<ComicComplexListLoader> repositoryProvider) {
    // The use case comes first and the loader second, matching the presenter's constructor order.
    return new ComicBoardRefreshPresenter(sourceProvider.get(), repositoryProvider.get());
  }
}
