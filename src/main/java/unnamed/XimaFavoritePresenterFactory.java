/*
 * Dagger factory that builds a new XimaFavoritePresenter on each get(), drawing one value from
 * each of three providers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoritePresenterFactory implements Factory<XimaFavoritePresenter> {
    public final Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider;
    /**
     * Provides the DislikeNewsUseCase3, and schedulerProvider provides the LikeUseCase; these are
     * the presenter's second and third constructor arguments.
     */
    public final Provider<DislikeNewsUseCase3> dataProvider;
    public final Provider<LikeUseCase> schedulerProvider;

    public XimaFavoritePresenterFactory(Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider, Provider<DislikeNewsUseCase3> dataProvider, Provider<LikeUseCase> schedulerProvider) {
       this.refreshPresenterProvider = refreshPresenterProvider;
       this.dataProvider = dataProvider;
       this.schedulerProvider = schedulerProvider;
    }

    public static XimaFavoritePresenterFactory create(Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider, Provider<DislikeNewsUseCase3> dataProvider, Provider<LikeUseCase> schedulerProvider) {
        return new XimaFavoritePresenterFactory(refreshPresenterProvider, dataProvider, schedulerProvider);
    }

    public static XimaFavoritePresenter newInstance(Provider<XimaFavoriteRefreshPresenter> refreshPresenterProvider, Provider<DislikeNewsUseCase3> dataProvider, Provider<LikeUseCase> schedulerProvider) {
        // Each provider is read once per call, in constructor order: refresh presenter,
        // DislikeNewsUseCase3, LikeUseCase. Whether presenters share those values depends on the
        // providers.
        return new XimaFavoritePresenter(refreshPresenterProvider.get(), dataProvider.get(), schedulerProvider.get());
    }


    @Override
    public XimaFavoritePresenter get() {
        return newInstance(refreshPresenterProvider, dataProvider, schedulerProvider);
    }
}
