package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds the play-history refresh presenter from its refresh and load-more use cases on each get().
 */
public final class XimaHistoryRefreshPresenterFactory implements TypedProvider<XimaHistoryRefreshPresenter> {
    public final Provider<XimaHistoryLoader> refreshUseCaseProvider;
    public final Provider<ItemListUseCase> loadMoreUseCaseProvider;

    public XimaHistoryRefreshPresenterFactory(Provider<XimaHistoryLoader> refreshUseCaseProvider,
            Provider<ItemListUseCase> loadMoreUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    }

    public static XimaHistoryRefreshPresenterFactory create(Provider<XimaHistoryLoader> refreshUseCaseProvider,
            Provider<ItemListUseCase> loadMoreUseCaseProvider) {
        return new XimaHistoryRefreshPresenterFactory(refreshUseCaseProvider, loadMoreUseCaseProvider);
    }

    @Override
    public XimaHistoryRefreshPresenter get() {
        return new XimaHistoryRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
    }
}
