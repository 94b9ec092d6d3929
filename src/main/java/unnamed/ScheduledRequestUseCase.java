/*
 * Builds a TransformingUseCase over a CommentPagingSource with a working scheduler and a UI
 * scheduler, and registers one AlbumFilterTransformer when it is constructed.
 */
package unnamed;

import io.reactivex.Scheduler;

public class ScheduledRequestUseCase extends TransformingUseCase<Object, ConfigurableRequest, CommentList2> {

    public ScheduledRequestUseCase(
            CommentPagingSource dataSource,
            Scheduler workingScheduler,
            Scheduler uiScheduler
    ) {
        super(dataSource, workingScheduler, uiScheduler);
        addTransformer(new AlbumFilterTransformer<>());
    }

}
