/*
 * Builds request parameters for the comic chapter endpoint and turns its responses into chapter
 * pages or an album list. Each load clears the shared params map, refills docid, track_order,
 * start and count through the put helpers, and then calls fetchChapters. The response is parsed by
 * one of two parsers built with fixed key names. Chapter loads also copy the requested order into
 * the page's hasMore2 field.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComicChapterLoader {
    /**
     * Reused by every load; it is cleared at the start of each call so keys from an earlier
     * request are not sent again.
     */
    public Map<String, String> params;

    public ComicChapterLoader() {
        this.params = new HashMap();
    }

    public final void putDocId(String docId) {
        this.params.put("docid", docId);
    }

    public final void putTrackOrder(boolean trackOrder) {
        // true is sent as "1" and false as "-1".
        this.params.put("track_order", String.valueOf(trackOrder ? 1 : -1));
    }

    public final void putStart(int start) {
        this.params.put("start", String.valueOf(start));
    }

    public final void putCount(int count) {
        this.params.put("count", String.valueOf(count));
    }

    public Observable<ComicChapterPager> loadChapters(String docId, int start, int count, boolean trackOrder) {
        this.params.clear();
        putDocId(docId);
        putTrackOrder(trackOrder);
        putStart(start);
        putCount(count);
        // After parsing, hasMore2 mirrors trackOrder, so a call with trackOrder false yields a
        // pager with hasMore2 false.
        return ApiClient.create(ComicApi.class).fetchChapters(this.params).compose(RxTransformers.applySchedulers()).flatMap(chapterParser()).doOnNext(new Consumer<ComicChapterPager>() {
            @Override
            public void accept(ComicChapterPager comicChapterPager) throws Exception {
                comicChapterPager.hasMore2 = trackOrder;
            }
        });
    }

    public Observable<ComicChapterPager> loadMoreChapters(String docId, int start, int count, boolean trackOrder) {
        this.params.clear();
        putDocId(docId);
        putTrackOrder(trackOrder);
        putStart(start);
        putCount(count);
        // Same request, parsing and hasMore2 rule as loadChapters.
        return ApiClient.create(ComicApi.class).fetchChapters(this.params).compose(RxTransformers.applySchedulers()).flatMap(chapterParser()).doOnNext(new Consumer<ComicChapterPager>() {
            @Override
            public void accept(ComicChapterPager comicChapterPager) throws Exception {
                comicChapterPager.hasMore2 = trackOrder;
            }
        });
    }

    public final ComicChapterRequest<ComicChapterPager> chapterParser() {
        // The three names are the response keys the request object reads: the result object, the
        // chapter list and the load-more flag.
        return new ComicChapterRequest<>("result", "chapters", "load_more", new ItemBuilder<ComicChapter, ComicChapterPager>() {
            @Override
            public ComicChapterPager build(List<ComicChapter> list, int allCount, boolean hasMore) {
                return new ComicChapterPager(list, allCount, hasMore);
            }
        });
    }

    public final ComicAlbumRequest<PagedItemList<ComicAlbum>> albumResponseParser() {
        return new ComicAlbumRequest<>("", "result", "", new ItemBuilder<ComicAlbum, PagedItemList<ComicAlbum>>() {
            @Override
            public PagedItemList<ComicAlbum> build(List<ComicAlbum> list, int allCount, boolean hasMore) {
                return new PagedItemList<>(list, allCount, hasMore);
            }
        });
    }

    /**
     * Uses the same endpoint as the chapter loads with fixed values, start 1, count 0 and
     * track_order "1", and reads only the "result" key with the album parser.
     */
    public Observable<PagedItemList<ComicAlbum>> loadAlbum(String docId) {
        this.params.clear();
        putDocId(docId);
        putTrackOrder(true);
        putStart(1);
        putCount(0);
        return ApiClient.create(ComicApi.class).fetchChapters(this.params).compose(RxTransformers.applySchedulers()).flatMap(albumResponseParser());
    }
}
