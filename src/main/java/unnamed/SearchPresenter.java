package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Takes a comic out of the user's favorites (the counterpart of {@link LikeDocUseCase}): the value
 * of the request is the comic's doc id. Threading comes from the two schedulers handed to UseCase.
 */
public class SearchPresenter extends UseCase<NamedValue, DislikeNewsBean> {

    public final ComicFavoriteRepository repository;

    public SearchPresenter(ComicFavoriteRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<DislikeNewsBean> buildUserCaseObservable(NamedValue docId) {
        return repository.dislikeDoc(docId);
    }
}
