/*
 * A list presenter for XiMaPaidBean items. It hands its data source and schedulers to
 * BaseListPresenter, then registers AlbumFilterTransformer, RefreshTipTransformer2 and
 * ErrorTipHandler in that order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import io.reactivex.Scheduler;

public class XiMaPaidListPresenter extends BaseListPresenter<XiMaPaidBean, EmptyCardBase, XiMaPaidList> {

    public XiMaPaidListPresenter(XiMaPaidDataSource dataSource, Scheduler requestScheduler, Scheduler resultScheduler) {
        super(dataSource, requestScheduler, resultScheduler);
        addTransformer(new AlbumFilterTransformer<>());
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new ErrorTipHandler<>());
    }

}
