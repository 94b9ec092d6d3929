package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The FM category page's list use case (FMCategoryRefreshPresenter's refresh slot): loads the FM
 * category cards from its source on the subscribe scheduler and delivers them on the observe
 * scheduler.
 */
public class FMCategoryListUseCase extends BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> {
    public FMCategoryListUseCase(PagedItemSource<Card, BaseCardData, PagedItemList<Card>> repository,
                                 Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
    }
}
