/*
 * Paged use case for comment lists. Each request is turned into the observable from
 * repository.loadNormalPage, while the task and observe schedulers go to the PagedUseCase base.
 * The repository is both passed to super and kept here.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ObservableUseCase2 extends PagedUseCase<Object, ConfigurableRequest, CommentList2> {

    public CommentPagingSource repository;

    public ObservableUseCase2(CommentPagingSource repository, Scheduler taskScheduler, Scheduler observeScheduler) {
        super(repository, taskScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<CommentList2> buildUserCaseObservable(ConfigurableRequest configurableRequest) {
        return repository.loadNormalPage(configurableRequest);
    }


}
