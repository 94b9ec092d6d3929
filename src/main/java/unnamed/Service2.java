package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import io.reactivex.Scheduler;

/**
 * Refresh use case of the comic favorites list: loads the list anew from the favorites
 * repository (PagedItemSource.fetchItemList), pages cleaned by the AlbumFilterTransformer like
 * the list's load-more and update use cases (ComicFavoriteListController, ComicFavoriteViewModel).
 */
public class Service2 extends BaseListPresenter<ComicFavoriteWithHistoryBean, ComicFavoriteView, ComicFavoriteList> {
    public Service2(ComicFavoriteRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repository, subscribeScheduler, observeScheduler);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
