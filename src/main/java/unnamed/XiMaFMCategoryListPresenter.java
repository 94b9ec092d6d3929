/*
 * Presents a list of category cards by passing the presenter and both schedulers to the base list
 * presenter, then adding album filter, refresh tip and album page transformers, in that order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import io.reactivex.Scheduler;

public class XiMaFMCategoryListPresenter extends BaseListPresenter<XiMaFMCategoryCard, EmptyPageState, XiMaCategoryList> {

    public XiMaFMCategoryListPresenter(XimaFMCategoryPresenter presenter, Scheduler subscribeScheduler,
                                       Scheduler observerScheduler) {
        super(presenter, subscribeScheduler, observerScheduler);
        addTransformer(new AlbumFilterTransformer<>());
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new AlbumPageTransformer<>());

    }

}
