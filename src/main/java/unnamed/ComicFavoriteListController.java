/*
 * Sets up a PagedUseCase over the comic favorites repository with IO and main schedulers. It
 * registers an AlbumFilterTransformer during construction, before any caller can use the
 * controller.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import io.reactivex.Scheduler;

public class ComicFavoriteListController extends PagedUseCase<ComicFavoriteWithHistoryBean, ComicFavoriteView, ComicFavoriteList> {
    public ComicFavoriteListController(ComicFavoriteRepository favoriteRepository,
                                       Scheduler ioScheduler, Scheduler mainScheduler) {
        super(favoriteRepository, ioScheduler, mainScheduler);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
