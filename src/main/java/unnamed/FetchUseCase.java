/*
 * Use case whose observable is the repository's reportAction for the given item-list parameters.
 * Both schedulers go to the base class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FetchUseCase extends LifecycleUseCase<ItemListParams, Void> {
    public CardListRepository repository;

    public FetchUseCase(CardListRepository repository, Scheduler subscribeScheduler, Scheduler postScheduler) {
        super(subscribeScheduler, postScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Void> buildUserCaseObservable(ItemListParams itemListParams) {
        return repository.reportAction(itemListParams);
    }
}
