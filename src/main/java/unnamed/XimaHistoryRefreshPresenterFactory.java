package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;

/**
 * Builds the play-history refresh presenter from its refresh and load-more use cases on each get().
 */
public final class XimaHistoryRefreshPresenterFactory implements TypedProvider<XimaHistoryRefreshPresenter> {
    public final nv6<XimaHistoryLoader> refreshUseCaseProvider;
    public final nv6<ItemListUseCase> loadMoreUseCaseProvider;

    public XimaHistoryRefreshPresenterFactory(nv6<XimaHistoryLoader> refreshUseCaseProvider,
            nv6<ItemListUseCase> loadMoreUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    }

    public static XimaHistoryRefreshPresenterFactory create(nv6<XimaHistoryLoader> refreshUseCaseProvider,
            nv6<ItemListUseCase> loadMoreUseCaseProvider) {
        return new XimaHistoryRefreshPresenterFactory(refreshUseCaseProvider, loadMoreUseCaseProvider);
    }

    @Override
    public XimaHistoryRefreshPresenter get() {
        return new XimaHistoryRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
    }
}
