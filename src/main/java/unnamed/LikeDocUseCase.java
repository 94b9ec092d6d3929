/*
 * Use case that builds its observable per request as the repository's likeDoc call for that
 * DocRequest. The two schedulers go to the UseCase base for subscribing and observing.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class LikeDocUseCase extends UseCase<DocRequest, LikeDocBean> {
    public final ComicFavoriteRepository likeDocRepository;

    public LikeDocUseCase(ComicFavoriteRepository likeDocRepository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.likeDocRepository = likeDocRepository;
    }

    @Override
    public Observable<LikeDocBean> buildUserCaseObservable(DocRequest request) {
        return this.likeDocRepository.likeDoc(request);
    }
}
