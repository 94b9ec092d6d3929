/*
 * Loads paged comic album lists from the given data source on the two schedulers, with an
 * AlbumFilterTransformer registered on the paged use case.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Scheduler;

public class ComicComplexListLoader extends PagedUseCase<ComicComplexListAlbum, ItemEntry, ComicAlbumList> {
    public ComicComplexListLoader(ComicAlbumDataSource albumDataSource, Scheduler scheduler, Scheduler scheduler2) {
        super(albumDataSource, scheduler, scheduler2);

        addTransformer(new AlbumFilterTransformer<>());
    }
}
