/*
 * Pages through albums from AlbumApi, keeping one growing album list and a page counter that every
 * call shares. fetchItemList starts over: it sets the counter to 1, empties the list, then appends
 * the first batch from fetchAlbums and advances the counter. fetchNextPage asks fetchAlbumPage for
 * the current counter value, appends that batch and advances again. getItemList makes no request
 * and just wraps whatever has been collected so far.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AlbumListRepository2 implements PagedItemSource<AlbumBean, PositionRequest, AlbumList> {
  public AlbumApi source;
  public List<AlbumBean> albums = new ArrayList<>();
  /**
   * Next page number for fetchAlbumPage; after a first load it is 2, then 3 after one next-page
   * call.
   */
  public int page = 1;

  public AlbumListRepository2(AlbumApi source) {
    this.source = source;
  }

  @Override
  public Observable<AlbumList> getItemList(PositionRequest key) {
    // The key is ignored; the batch count is 0 because nothing new was fetched.
    return Observable.just(new AlbumList(albums, 0, true));
  }

  @Override
  public Observable<AlbumList> fetchItemList(PositionRequest key) {
    // Reset before the request so a fresh load never mixes with albums from an earlier run.
    page = 1;
    albums.clear();
    return source
        .fetchAlbums(key)
        .flatMap(
            new Function<List<AlbumBean>, ObservableSource<AlbumList>>() {
              @Override
              public ObservableSource<AlbumList> apply(List<AlbumBean> albumDetails) {
                albums.addAll(albumDetails);
                page++;
                // The whole list goes out each time, with the new batch size; the third argument
                // is true here even when the batch is empty.
                return Observable.just(new AlbumList(albums, albumDetails.size(), true));
              }
            });
  }

  @Override
  public Observable<AlbumList> fetchNextPage(PositionRequest key) {
    return source
        .fetchAlbumPage(key, page)
        .flatMap(
            new Function<List<AlbumBean>, ObservableSource<AlbumList>>() {
              @Override
              public ObservableSource<AlbumList> apply(List<AlbumBean> albumDetails) {
                albums.addAll(albumDetails);
                page++;
                return Observable.just(
                    new AlbumList(albums, albumDetails.size(), !albumDetails.isEmpty()));
              }
            });
  }
}
