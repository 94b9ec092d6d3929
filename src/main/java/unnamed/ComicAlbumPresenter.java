/*
 * Presenter for listing comic albums that plugs a ComicPagingSource into BaseListPresenter and
 * registers its list transformers.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

import io.reactivex.Scheduler;

/**
 * Comic album presenter.
 */
public class ComicAlbumPresenter extends BaseListPresenter<ComicAlbum, ComicFilterParams, ComicAlbumLoader> {

    public ComicAlbumPresenter(ComicPagingSource comicSource, Scheduler workScheduler, Scheduler resultScheduler) {
        super(comicSource, workScheduler, resultScheduler);

        // Registers three transformers in this order: album filter, refresh tip, then paging.
        addTransformer(new AlbumFilterTransformer<>());
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new AlbumPageTransformer<>());
    }
}
