package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the comic comment tab's refresh presenter from its refresh, load-more and get-list use cases.
 */
public final class ComicCommentRefreshPresenterFactory implements Factory<ComicCommentRefreshPresenter> {
    public final Provider<TransformerUseCase> refreshUseCaseProvider;
    public final Provider<ObservableUseCase2> loadMoreUseCaseProvider;
    public final Provider<ScheduledRequestUseCase> getListUseCaseProvider;

    public ComicCommentRefreshPresenterFactory(Provider<TransformerUseCase> refreshUseCaseProvider, Provider<ObservableUseCase2> loadMoreUseCaseProvider, Provider<ScheduledRequestUseCase> getListUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.getListUseCaseProvider = getListUseCaseProvider;
    }

    public static ComicCommentRefreshPresenterFactory create(Provider<TransformerUseCase> refreshUseCaseProvider, Provider<ObservableUseCase2> loadMoreUseCaseProvider, Provider<ScheduledRequestUseCase> getListUseCaseProvider) {
        return new ComicCommentRefreshPresenterFactory(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
    }

    /** Builds a new ComicCommentRefreshPresenter on every get(), reading each provider in constructor order. */
    @Override
    public ComicCommentRefreshPresenter get() {
        return new ComicCommentRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), getListUseCaseProvider.get());
    }
}
