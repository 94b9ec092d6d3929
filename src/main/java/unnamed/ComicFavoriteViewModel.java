/*
 * Comic favorites use case that passes its repository and subscribe and observe schedulers to
 * TransformingUseCase, then registers one AlbumFilterTransformer on construction, the same
 * transformer type the album list uses.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import io.reactivex.Scheduler;

public class ComicFavoriteViewModel
        extends TransformingUseCase<ComicFavoriteWithHistoryBean, ComicFavoriteView, ComicFavoriteList> {

    public ComicFavoriteViewModel(ComicFavoriteRepository repo,
                                  Scheduler subscribeScheduler,
                                  Scheduler observeScheduler) {
        super(repo, subscribeScheduler, observeScheduler);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
