/*
 * Use case whose observable ignores the InteractionType argument and returns the repository's
 * fetchAll stream. The IO and main schedulers are passed to the UseCase base class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ArticleUseCase extends UseCase<InteractionType, MessageParams> {
    public final PagedDataSource repository;

    public ArticleUseCase(Scheduler ioScheduler, Scheduler mainScheduler, PagedDataSource repository) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<MessageParams> buildUserCaseObservable(InteractionType interactionType) {
        return repository.fetchAll();
    }
}
