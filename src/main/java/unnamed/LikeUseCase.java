package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Sends the update of the liked-list time stamps of the Ximalaya favourites (the request's value
 * and label, "updateTime" or "resetUpdateTime") through XimaFavoriteListSource.updateLike.
 */
public class LikeUseCase extends LifecycleUseCase<FavoriteRequest, UpdateLikeBean> {
    public final XimaFavoriteListSource repository;

    public LikeUseCase(XimaFavoriteListSource repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<UpdateLikeBean> buildUserCaseObservable(FavoriteRequest params) {
        return repository.updateLike(params);
    }
}
