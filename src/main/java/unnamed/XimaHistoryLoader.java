package unnamed;

import io.reactivex.Scheduler;

/**
 * The Xima play-history page's refresh use case: loads the history list from its data source on
 * the io scheduler and delivers it on the main scheduler (XimaHistoryRefreshPresenter).
 */
public class XimaHistoryLoader extends BaseListPresenter<ItemInfo, ListRequest, ListPage> {
    public XimaHistoryLoader(ItemListDataSource dataSource, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(dataSource, ioScheduler, mainScheduler);
    }
}
