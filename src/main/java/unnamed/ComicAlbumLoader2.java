/*
 * Comic album use case that passes ComicPagingSource and the subscribe and observe schedulers to
 * PagedUseCase, then registers an AlbumFilterTransformer through addTransformer.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

import io.reactivex.Scheduler;

public class ComicAlbumLoader2 extends PagedUseCase<ComicAlbum, ComicFilterParams, ComicAlbumLoader> {
    public ComicAlbumLoader2(ComicPagingSource comicPagingSource,
                             Scheduler subscribeOn,
                             Scheduler observeOn) {
        super(comicPagingSource, subscribeOn, observeOn);

        addTransformer(new AlbumFilterTransformer<>());
    }
}
