/*
 * Paged use case whose observable comes from the repository's hot-comment page for the given
 * request.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ObservableUseCase extends PagedUseCase<Object, ConfigurableRequest, CommentList2> {
    public CommentPagingSource repository;

    public ObservableUseCase(CommentPagingSource commentPagingSource, Scheduler scheduler, Scheduler scheduler2) {
        super(commentPagingSource, scheduler, scheduler2);
        this.repository = commentPagingSource;
    }

    @Override
    public Observable<CommentList2> buildUserCaseObservable(ConfigurableRequest params) {
        // Loads the hot page for each request.
        return this.repository.loadHotPage(params);
    }
}
