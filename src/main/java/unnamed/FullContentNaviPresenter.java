/*
 * Specializes BaseListPresenter for full-content navigation items. FullContentNaviRepository
 * supplies paged lists, which are requested on one scheduler and observed on the other.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import io.reactivex.Scheduler;

public class FullContentNaviPresenter extends BaseListPresenter<FullContentNaviItem, FullContentNaviParams, PagedItemList<FullContentNaviItem>> {
    public FullContentNaviPresenter(FullContentNaviRepository source, Scheduler requestScheduler, Scheduler observeScheduler) {
        super(source, requestScheduler, observeScheduler);
    }
}
