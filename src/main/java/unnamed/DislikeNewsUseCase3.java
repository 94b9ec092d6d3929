/*
 * Use case whose observable sends a dislike request for a favorite through the list source; the
 * scheduler pair goes to the lifecycle base class.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class DislikeNewsUseCase3 extends LifecycleUseCase<FavoriteRequest, DislikeNewsBean> {
    public XimaFavoriteListSource repository;

    public DislikeNewsUseCase3(XimaFavoriteListSource repository,
                               Scheduler uiScheduler, Scheduler workerScheduler) {
        super(uiScheduler, workerScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<DislikeNewsBean> buildUserCaseObservable(FavoriteRequest params) {
        // Only builds the observable; subscribing and threading are left to the base class.
        return repository.dislike(params);
    }
}
