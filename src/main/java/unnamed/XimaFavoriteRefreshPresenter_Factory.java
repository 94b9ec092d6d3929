package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the Ximalaya favorites' refresh presenter (XimaFavoriteComponent) over its
 * refresh and load-more use cases.
 */
public final class XimaFavoriteRefreshPresenter_Factory implements TypedProvider<XimaFavoriteRefreshPresenter> {
    public final Provider<XimaFavoriteUseCase> refreshUseCaseProvider;
    public final Provider<XiMaFavoriteListUseCase> loadMoreUseCaseProvider;

    public XimaFavoriteRefreshPresenter_Factory(Provider<XimaFavoriteUseCase> refreshUseCaseProvider, Provider<XiMaFavoriteListUseCase> loadMoreUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    }

    @Override
    public XimaFavoriteRefreshPresenter get() {
        return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
    }

    public static XimaFavoriteRefreshPresenter provideInstance(Provider<XimaFavoriteUseCase> refreshUseCaseProvider, Provider<XiMaFavoriteListUseCase> loadMoreUseCaseProvider) {
        return new XimaFavoriteRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
    }

    public static XimaFavoriteRefreshPresenter_Factory create(Provider<XimaFavoriteUseCase> refreshUseCaseProvider, Provider<XiMaFavoriteListUseCase> loadMoreUseCaseProvider) {
        return new XimaFavoriteRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
    }
}
