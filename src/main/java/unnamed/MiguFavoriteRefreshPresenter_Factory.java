package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;

/**
 * Dagger factory of the Migu favorites' refresh presenter over its refresh, load-more and update use
 * cases (FavoriteComponent, DaggerMiguTvFragment_FavoriteComponent).
 */
public final class MiguFavoriteRefreshPresenter_Factory implements TypedProvider<MiguFavoriteRefreshPresenter> {
    public final nv6<CardListPresenter2> refreshUseCaseProvider;
    public final nv6<CardPresenter8> loadMoreUseCaseProvider;
    public final nv6<FavoriteSchedulerUseCase> updateUseCaseProvider;

    public MiguFavoriteRefreshPresenter_Factory(nv6<CardListPresenter2> refreshUseCaseProvider, nv6<CardPresenter8> loadMoreUseCaseProvider, nv6<FavoriteSchedulerUseCase> updateUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    @Override
    public MiguFavoriteRefreshPresenter get() {
        return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    public static MiguFavoriteRefreshPresenter provideInstance(nv6<CardListPresenter2> refreshUseCaseProvider, nv6<CardPresenter8> loadMoreUseCaseProvider, nv6<FavoriteSchedulerUseCase> updateUseCaseProvider) {
        return new MiguFavoriteRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(),
                updateUseCaseProvider.get());
    }

    public static MiguFavoriteRefreshPresenter_Factory create(nv6<CardListPresenter2> refreshUseCaseProvider, nv6<CardPresenter8> loadMoreUseCaseProvider, nv6<FavoriteSchedulerUseCase> updateUseCaseProvider) {
        return new MiguFavoriteRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }
}
