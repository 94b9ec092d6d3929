/*
 * Sets up a PagedUseCase over XimaFMCategoryPresenter with IO and main schedulers, and adds an
 * AlbumFilterTransformer in the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import io.reactivex.Scheduler;

public class XiMaFMCategoryListController extends PagedUseCase<XiMaFMCategoryCard, EmptyPageState, XiMaCategoryList> {

    public XiMaFMCategoryListController(XimaFMCategoryPresenter presenter,
                                        Scheduler ioScheduler, Scheduler mainScheduler) {
        super(presenter, ioScheduler, mainScheduler);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
