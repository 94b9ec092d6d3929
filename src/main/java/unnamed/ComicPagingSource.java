/*
 * Pages comic albums through AlbumRequester and keeps every album loaded so far in items.
 * fetchItemList replaces the list with the first page. fetchNextPage puts the accumulated items in
 * front of each new page and adopts that list, so each emitted response carries all albums so far.
 * getItemList emits nothing. All updates run in doOnNext, so they happen only when a returned
 * Observable is subscribed and emits.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicTipBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ComicPagingSource implements PagedItemSource<ComicAlbum, ComicFilterParams, ComicAlbumLoader> {

    public AlbumRequester repository;
    public List<ComicAlbum> items = new ArrayList<>();

    public ComicPagingSource(AlbumRequester repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ComicAlbumLoader> fetchNextPage(ComicFilterParams params) {

        return repository.loadMoreAlbums(params).doOnNext(new Consumer<ComicAlbumLoader>() {
            @Override
            public void accept(ComicAlbumLoader response) throws Exception {

                // Tip entries are removed only while fewer than 3 items are held. The loop walks
                // backwards so removals do not skip elements. For example, [tip, album] becomes
                // [album] before the merge.
                if (items.size() < 3) {
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i) instanceof ComicTipBean) {
                            items.remove(i);
                        }
                    }
                }
                response.items.addAll(0, items);
                // From here on, items and the emitted response share one list object.
                // fetchItemList copies instead.
                items = response.items;
            }
        });
    }

    @Override
    public Observable<ComicAlbumLoader> getItemList(ComicFilterParams params) {
        return Observable.empty();
    }

    @Override
    public Observable<ComicAlbumLoader> fetchItemList(ComicFilterParams params) {
        return repository.fetchAlbums(params).doOnNext(new Consumer<ComicAlbumLoader>() {
            @Override
            public void accept(ComicAlbumLoader response) throws Exception {
                items.clear();
                items.addAll(response.items);
            }
        });
    }
}
