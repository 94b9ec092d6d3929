package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Refresh use case of the followed-items list (FollowedItemListRefreshPresenter): loads the
 * followed accounts from the FollowedItemDataSource on the work scheduler and hands them, through
 * the injected transformers, to the main one.
 */
public class FollowedItemRepository extends BaseListPresenter<Card, FollowedItemListRequest, PagedItemList<Card>> {

    public FollowedItemRepository(FollowedItemDataSource dataSource, Scheduler workScheduler, Scheduler uiScheduler) {
        super(dataSource, workScheduler, uiScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
