/*
 * Keeps an in-memory album list in step with paged fetches from an AlbumListRepository.
 * fetchItemList replaces the list with the first page, and fetchNextPage appends each later page.
 * getItemList wraps the accumulated list without calling the repository, so it reflects only pages
 * already fetched.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ComicAlbumDataSource implements PagedItemSource<ComicComplexListAlbum, ItemEntry, ComicAlbumList> {
    public AlbumListRepository source;
    /**
     * Shared by all three fetch methods and exposed publicly. It grows in the order pages are
     * emitted, and duplicates across pages are kept.
     */
    public List<ComicComplexListAlbum> albums = new ArrayList<>();

    public ComicAlbumDataSource(AlbumListRepository source) {
        this.source = source;
    }

    @Override
    public Observable<ComicAlbumList> fetchNextPage(ItemEntry itemEntry) {
        // The append runs as a side effect of each emitted page, so nothing is stored until a
        // subscriber actually receives the page.
        return source.fetchMoreAlbums(itemEntry).doOnNext(new Consumer<ComicAlbumList>() {
            @Override
            public void accept(ComicAlbumList page) throws Exception {
                albumsOf(ComicAlbumDataSource.this).addAll(page.items);
            }
        });
    }

    @Override
    public Observable<ComicAlbumList> getItemList(ItemEntry itemEntry) {
        List<ComicComplexListAlbum> albums = this.albums;
        // The null guard yields a count of 0. The count is taken at call time, while the list
        // handed on is this field itself.
        int albumNum = albums == null ? 0 : albums.size();
        return Observable.just(new ComicAlbumList(this.albums, albumNum, true));
    }

    @Override
    public Observable<ComicAlbumList> fetchItemList(ItemEntry itemEntry) {
        return source.fetchAlbums(itemEntry).doOnNext(new Consumer<ComicAlbumList>() {
            @Override
            public void accept(ComicAlbumList list) throws Exception {
                // Clearing first makes a fresh fetch replace earlier pages instead of appending to
                // them.
                albumsOf(ComicAlbumDataSource.this).clear();
                albumsOf(ComicAlbumDataSource.this).addAll(list.items);
            }
        });
    }

    /**
     * A static accessor used by the anonymous consumers to reach the outer instance's list.
     */
    public static List<ComicComplexListAlbum> albumsOf(ComicAlbumDataSource source) {
        return source.albums;
    }
}
