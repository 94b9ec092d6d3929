/*
 * Card interactor that passes the presenter and the worker and result schedulers to
 * BaseCardInteractor unchanged. Its setTransformers override only forwards the set of result
 * transformers to the superclass.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ObservableRequest extends BaseCardInteractor {
    public ObservableRequest(ChannelNewsPresenter childrenPresenter, Scheduler workerScheduler, Scheduler resultScheduler) {
        super(childrenPresenter, workerScheduler, resultScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
