/*
 * Fetches pages of comic albums. Each fetch rewrites the shared params map from an ItemEntry,
 * sends it through ComicApi.getAlbumList on the schedulers from RxTransformers, and flatMaps the
 * response through ComicComplexListRequest. That request feeds the album list, total count and
 * more-flag into a ComicAlbumList.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumListRepository {
    public Map<String, String> params = new HashMap<>();

    public Observable<ComicAlbumList> fetchAlbums(ItemEntry entry) {
        fillParams(entry);
        return ApiClient.create(ComicApi.class)
                .getAlbumList(this.params)
                .compose(RxTransformers.applySchedulers())
                .flatMap(new ComicComplexListRequest("result", "albums", "", new ItemBuilder<ComicComplexListAlbum, ComicAlbumList>() {
                    @Override
                    public ComicAlbumList build(List<ComicComplexListAlbum> list, int totalItems, boolean hasMore) {
                        return new ComicAlbumList(list, totalItems, hasMore);
                    }
                }));
    }

    public Observable<ComicAlbumList> fetchMoreAlbums(ItemEntry entry) {
        fillParams(entry);
        return ApiClient.create(ComicApi.class)
                .getAlbumList(this.params)
                .compose(RxTransformers.applySchedulers())
                .flatMap(new ComicComplexListRequest("result", "albums", "load_more", new ItemBuilder<ComicComplexListAlbum, ComicAlbumList>() {
                    @Override
                    public ComicAlbumList build(List<ComicComplexListAlbum> list, int totalItems, boolean hasMore) {
                        return new ComicAlbumList(list, totalItems, hasMore);
                    }
                }));
    }

    /**
     * Clearing first drops keys left by the previous call. For example, position 2 and pageSize 20
     * give page "2" and count "20"; a null entry throws NullPointerException.
     */
    public final void fillParams(ItemEntry entry) {
        this.params.clear();
        this.params.put("rank_list_id", entry.title);
        this.params.put("page", String.valueOf(entry.position));
        this.params.put("count", String.valueOf(entry.pageSize));
    }
}
