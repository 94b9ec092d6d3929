package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

public class XimaTracksPresenter extends TransformingUseCase<AlbumBean.Tracks, PageState,
        AlbumTracksList> {
    /**
     * Schedulers are passed to the base class. An AlbumFilterTransformer is registered on this use
     * case.
     */
    public XimaTracksPresenter(AlbumTracksPager dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
