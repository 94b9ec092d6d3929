/*
 * A favorite-list presenter on BaseListPresenter. Its constructor registers an
 * AlbumFilterTransformer, a RefreshTipTransformer2 and an ErrorTipHandler, in that order, right
 * after the base constructor takes the source and schedulers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.Scheduler;

public class XimaFavoriteUseCase extends BaseListPresenter<XiMaFavoriteBean, FavoriteRequest, FavoriteModel> {
    public XimaFavoriteUseCase(XimaFavoriteListSource source, Scheduler executeThread, Scheduler postExecutionThread) {
        super(source, executeThread, postExecutionThread);
        addTransformer(new AlbumFilterTransformer<>());
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new ErrorTipHandler<>());
    }
}
