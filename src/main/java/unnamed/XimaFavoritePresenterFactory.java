package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshPresenter;

/**
 * Every get() builds a new XimaFavoritePresenter; nothing is cached between calls.
 */
public final class XimaFavoritePresenterFactory implements tt6<XimaFavoritePresenter> {
    public final nv6<XimaFavoriteRefreshPresenter> refreshPresenterProvider;
    public final nv6<DislikeNewsUseCase3> dataProvider;
    public final nv6<LikeUseCase> schedulerProvider;

    public XimaFavoritePresenterFactory(nv6<XimaFavoriteRefreshPresenter> refreshPresenterProvider, nv6<DislikeNewsUseCase3> dataProvider, nv6<LikeUseCase> schedulerProvider) {
       this.refreshPresenterProvider = refreshPresenterProvider;
       this.dataProvider = dataProvider;
       this.schedulerProvider = schedulerProvider;
    }

    public static XimaFavoritePresenterFactory create(nv6<XimaFavoriteRefreshPresenter> refreshPresenterProvider, nv6<DislikeNewsUseCase3> dataProvider, nv6<LikeUseCase> schedulerProvider) {
        return new XimaFavoritePresenterFactory(refreshPresenterProvider, dataProvider, schedulerProvider);
    }

    /**
     * Each provider's get() is called once per presenter, in argument order. Whatever the field
     * names say, dataProvider supplies DislikeNewsUseCase3 and schedulerProvider supplies
     * LikeUseCase.
     */
    public static XimaFavoritePresenter newInstance(nv6<XimaFavoriteRefreshPresenter> refreshPresenterProvider, nv6<DislikeNewsUseCase3> dataProvider, nv6<LikeUseCase> schedulerProvider) {
        return new XimaFavoritePresenter(refreshPresenterProvider.get(), dataProvider.get(), schedulerProvider.get());
    }


    @Override
    public XimaFavoritePresenter get() {
        return newInstance(refreshPresenterProvider, dataProvider, schedulerProvider);
    }
}
