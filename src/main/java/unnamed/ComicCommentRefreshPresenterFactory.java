package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshPresenter;

/**
 * Dagger factory of the comic comment tab's refresh presenter from its refresh, load-more and get-list use cases.
 */
public final class ComicCommentRefreshPresenterFactory implements Factory<ComicCommentRefreshPresenter> {
    public final nv6<TransformerUseCase> refreshUseCaseProvider;
    public final nv6<ObservableUseCase2> loadMoreUseCaseProvider;
    public final nv6<ScheduledRequestUseCase> getListUseCaseProvider;

    public ComicCommentRefreshPresenterFactory(nv6<TransformerUseCase> refreshUseCaseProvider, nv6<ObservableUseCase2> loadMoreUseCaseProvider, nv6<ScheduledRequestUseCase> getListUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.getListUseCaseProvider = getListUseCaseProvider;
    }

    public static ComicCommentRefreshPresenterFactory create(nv6<TransformerUseCase> refreshUseCaseProvider, nv6<ObservableUseCase2> loadMoreUseCaseProvider, nv6<ScheduledRequestUseCase> getListUseCaseProvider) {
        return new ComicCommentRefreshPresenterFactory(refreshUseCaseProvider, loadMoreUseCaseProvider, getListUseCaseProvider);
    }

    /** Builds a new ComicCommentRefreshPresenter on every get(), reading each provider in constructor order. */
    @Override
    public ComicCommentRefreshPresenter get() {
        return new ComicCommentRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), getListUseCaseProvider.get());
    }
}
