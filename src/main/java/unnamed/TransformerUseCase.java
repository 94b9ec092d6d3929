/*
 * List presenter for comment pages that runs RefreshTipTransformer2 and then ItemTransformer over
 * the results, in the order they are added.
 */
package unnamed;

import io.reactivex.Scheduler;

public class TransformerUseCase extends BaseListPresenter<Object, ConfigurableRequest, CommentList2> {
    public TransformerUseCase(CommentPagingSource dataSource,
                              Scheduler scheduler,
                              Scheduler androidScheduler) {
        super(dataSource, scheduler, androidScheduler);
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new ItemTransformer());
    }
}
