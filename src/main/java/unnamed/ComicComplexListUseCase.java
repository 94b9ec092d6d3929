/*
 * Presents comic album lists from a ComicAlbumDataSource through the base list presenter,
 * registering four transformers in the constructor: album filter, refresh tip, album page and
 * album inserter, in that order.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Scheduler;

public class ComicComplexListUseCase extends BaseListPresenter<ComicComplexListAlbum, ItemEntry, ComicAlbumList> {

    public ComicComplexListUseCase(ComicAlbumDataSource comicAlbumDataSource,
                                   Scheduler readCacheScheduler,
                                   Scheduler fetchNetScheduler) {
        super(comicAlbumDataSource, readCacheScheduler, fetchNetScheduler);

        addTransformer(new AlbumFilterTransformer<>());
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new AlbumPageTransformer<>());
        addTransformer(new ComicAlbumInserter());

    }



}
