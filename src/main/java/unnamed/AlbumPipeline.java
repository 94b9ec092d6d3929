/*
 * Builds a list presenter for album beans, passing the repository and both schedulers to the base
 * presenter.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

public class AlbumPipeline extends BaseListPresenter<AlbumBean, PositionRequest, AlbumList> {

    public AlbumPipeline(AlbumListRepository2 dataSource,
                          Scheduler ioScheduler,
                          Scheduler uiScheduler) {
        super(dataSource, ioScheduler, uiScheduler);
        // Transformers are registered in this order: album filter, then refresh tip, then paging.
        addTransformer(new AlbumFilterTransformer<>());
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new AlbumPageTransformer<>());
    }

}
