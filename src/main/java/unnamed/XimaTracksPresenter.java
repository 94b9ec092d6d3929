package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

public class XimaTracksPresenter extends TransformingUseCase<AlbumBean.Tracks, TracksRequest,
        TracksState> {
    /**
     * Schedulers are passed to the base class. A TracksFirstTransformer is registered on this use
     * case.
     */
    public XimaTracksPresenter(TracksDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
        addTransformer(new TracksFirstTransformer<>());
    }
}
