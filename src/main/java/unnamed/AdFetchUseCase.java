/*
 * Use case whose observable is the data source's page fetch, driven by the interactive field of
 * the InteractionType parameter; the schedulers go to the UseCase base.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class AdFetchUseCase extends UseCase<InteractionType, MessageParams> {
    public final PagedDataSource source;

    public AdFetchUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler, PagedDataSource source) {
        super(subscribeScheduler, observeScheduler);
        this.source = source;
    }

    @Override
    public Observable<MessageParams> buildUserCaseObservable(InteractionType parameter) {
        return source.fetchPage(parameter.interactive);
    }
}
