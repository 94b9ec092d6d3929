package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;

/**
 * Builds the comic reading-history page presenter over its refresh presenter and gives it the
 * list (fetch) and delete use cases.
 */
public final class ComicReadingHistoryPagePresenterFactory implements TypedProvider<ComicReadingHistoryPagePresenter> {
    public final nv6<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider;
    public final nv6<ObservableUseCase3> deleteUseCaseProvider;
    public final nv6<ComicHistoryPresenter> fetchUseCaseProvider;

    public ComicReadingHistoryPagePresenterFactory(nv6<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
            nv6<ObservableUseCase3> deleteUseCaseProvider, nv6<ComicHistoryPresenter> fetchUseCaseProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        this.fetchUseCaseProvider = fetchUseCaseProvider;
    }

    public static ComicReadingHistoryPagePresenterFactory create(nv6<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
            nv6<ObservableUseCase3> deleteUseCaseProvider, nv6<ComicHistoryPresenter> fetchUseCaseProvider) {
        return new ComicReadingHistoryPagePresenterFactory(refreshPresenterProvider, deleteUseCaseProvider, fetchUseCaseProvider);
    }

    @Override
    public ComicReadingHistoryPagePresenter get() {
        ComicReadingHistoryPagePresenter presenter = new ComicReadingHistoryPagePresenter(refreshPresenterProvider.get());
        presenter.deleteExecutor = deleteUseCaseProvider.get();
        presenter.fetchExecutor = fetchUseCaseProvider.get();
        return presenter;
    }
}
