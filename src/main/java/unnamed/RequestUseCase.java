/*
 * RxJava use case that turns an InteractionType into the next page of MessageParams from a
 * PagedDataSource, passing on only its interactive field; both schedulers go to the UseCase base.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class RequestUseCase extends UseCase<InteractionType, MessageParams> {

    public final PagedDataSource repository;

    public RequestUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler, PagedDataSource repository) {
        super(subscribeOnScheduler, observeOnScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<MessageParams> buildUserCaseObservable(InteractionType param) {
        return repository.fetchNextPage(param.interactive);
    }
}
