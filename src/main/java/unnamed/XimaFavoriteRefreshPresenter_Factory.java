package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

/**
 * Dagger factory of the Ximalaya favorites' refresh presenter (XimaFavoriteComponent) over its
 * refresh and load-more use cases.
 */
public final class XimaFavoriteRefreshPresenter_Factory implements TypedProvider<XimaFavoriteRefreshPresenter> {
    public final nv6<XimaFavoriteUseCase> refreshUseCaseProvider;
    public final nv6<XiMaFavoriteListUseCase> loadMoreUseCaseProvider;

    public XimaFavoriteRefreshPresenter_Factory(nv6<XimaFavoriteUseCase> refreshUseCaseProvider, nv6<XiMaFavoriteListUseCase> loadMoreUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    }

    @Override
    public XimaFavoriteRefreshPresenter get() {
        return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider);
    }

    public static XimaFavoriteRefreshPresenter provideInstance(nv6<XimaFavoriteUseCase> refreshUseCaseProvider, nv6<XiMaFavoriteListUseCase> loadMoreUseCaseProvider) {
        return new XimaFavoriteRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get());
    }

    public static XimaFavoriteRefreshPresenter_Factory create(nv6<XimaFavoriteUseCase> refreshUseCaseProvider, nv6<XiMaFavoriteListUseCase> loadMoreUseCaseProvider) {
        return new XimaFavoriteRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider);
    }
}
