package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Album pages of one Ximalaya category for the category list screen. The first page comes from
 * XimaAlbumListProvider.loadAlbumsWithFilter (search entry, filter row, then the albums or a tip);
 * each next page asks /metadata/albums with the following page number. A page that brings no
 * albums ends the list.
 */
public class AlbumRepository implements PagedItemSource<AlbumBean, AlbumQuery, AlbumResult> {
    public final XimaAlbumListProvider provider;
    /** Page last loaded; the first load is page 1. */
    public int page = 1;

    public AlbumRepository(XimaAlbumListProvider provider) {
        this.provider = provider;
    }

    @Override
    public Observable<AlbumResult> fetchNextPage(AlbumQuery request) {
        final int next = page + 1;
        return provider.loadAlbumPage(request, next).map(new Function<List<AlbumBean>, AlbumResult>() {
            @Override
            public AlbumResult apply(List<AlbumBean> albums) {
                boolean hasMore = albums != null && !albums.isEmpty();
                if (hasMore) {
                    page = next;
                }
                return new AlbumResult(albums, hasMore);
            }
        });
    }

    @Override
    public Observable<AlbumResult> getItemList(AlbumQuery request) {
        return fetchItemList(request);
    }

    @Override
    public Observable<AlbumResult> fetchItemList(AlbumQuery request) {
        return provider.loadAlbumsWithFilter(request).map(new Function<List<AlbumBean>, AlbumResult>() {
            @Override
            public AlbumResult apply(List<AlbumBean> items) {
                page = 1;
                return new AlbumResult(items, true);
            }
        });
    }
}
