package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoriteRefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the Migu favorites' refresh presenter over its refresh, load-more and update use
 * cases (FavoriteComponent, DaggerMiguTvFragment_FavoriteComponent).
 */
public final class MiguFavoriteRefreshPresenter_Factory implements TypedProvider<MiguFavoriteRefreshPresenter> {
    public final Provider<CardListPresenter2> refreshUseCaseProvider;
    public final Provider<CardPresenter8> loadMoreUseCaseProvider;
    public final Provider<FavoriteSchedulerUseCase> updateUseCaseProvider;

    public MiguFavoriteRefreshPresenter_Factory(Provider<CardListPresenter2> refreshUseCaseProvider, Provider<CardPresenter8> loadMoreUseCaseProvider, Provider<FavoriteSchedulerUseCase> updateUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    @Override
    public MiguFavoriteRefreshPresenter get() {
        return provideInstance(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    public static MiguFavoriteRefreshPresenter provideInstance(Provider<CardListPresenter2> refreshUseCaseProvider, Provider<CardPresenter8> loadMoreUseCaseProvider, Provider<FavoriteSchedulerUseCase> updateUseCaseProvider) {
        return new MiguFavoriteRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(),
                updateUseCaseProvider.get());
    }

    public static MiguFavoriteRefreshPresenter_Factory create(Provider<CardListPresenter2> refreshUseCaseProvider, Provider<CardPresenter8> loadMoreUseCaseProvider, Provider<FavoriteSchedulerUseCase> updateUseCaseProvider) {
        return new MiguFavoriteRefreshPresenter_Factory(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }
}
