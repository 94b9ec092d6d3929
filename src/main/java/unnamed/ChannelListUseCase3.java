/*
 * Channel-list use case that passes its presenter and both schedulers to BaseChannelUseCase. Its
 * setTransformers override forwards the NewsListRequest transformer set unchanged to the
 * superclass.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ChannelListUseCase3 extends BaseChannelUseCase {
    public ChannelListUseCase3(CardPresenter4 presenter, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(presenter, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> set) {
        super.setTransformers(set);
    }
}
