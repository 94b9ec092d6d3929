package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds the comic reading-history page presenter over its refresh presenter and gives it the
 * list (fetch) and delete use cases.
 */
public final class ComicReadingHistoryPagePresenterFactory implements TypedProvider<ComicReadingHistoryPagePresenter> {
    public final Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider;
    public final Provider<ObservableUseCase3> deleteUseCaseProvider;
    public final Provider<ComicHistoryPresenter> fetchUseCaseProvider;

    public ComicReadingHistoryPagePresenterFactory(Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
            Provider<ObservableUseCase3> deleteUseCaseProvider, Provider<ComicHistoryPresenter> fetchUseCaseProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        this.fetchUseCaseProvider = fetchUseCaseProvider;
    }

    public static ComicReadingHistoryPagePresenterFactory create(Provider<ComicReadingHistoryRefreshPresenter> refreshPresenterProvider,
            Provider<ObservableUseCase3> deleteUseCaseProvider, Provider<ComicHistoryPresenter> fetchUseCaseProvider) {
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
