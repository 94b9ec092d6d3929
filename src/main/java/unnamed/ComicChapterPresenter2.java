/*
 * Keeps a growing list of comic chapters and turns each loader response into a pager that carries
 * the whole list, not only the new page. fetchItemList loads the page before the first cached
 * chapter and puts it in front. fetchNextPage loads past the last one and adds it at the end.
 * input.visible sets the direction: orderNum rises when it is true and falls when it is false.
 * getItemList replays the cache without a request. loadAlbum stores the album, whose newestChapter
 * sets the start position and the page flags.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ComicChapterPresenter2 implements PagedItemSource<ComicChapter, SimpleItem, ComicChapterPager>, ComicChapterView {
    /**
     * Shared by every fetch: pages are prepended or appended here, and each emitted pager's items
     * are replaced with these contents.
     */
    public List<ComicChapter> chapters = new ArrayList<>();
    public ComicChapterLoader api;
    /**
     * Starts as a dummy so loadAlbum knows it must request; replaced by whatever loadAlbum emits.
     */
    public ComicAlbum album = ComicAlbum.getDummy();

    public ComicChapterPresenter2(ComicChapterLoader api) {
        this.api = api;
    }

    @Override
    public Observable<ComicChapterPager> getItemList(SimpleItem input) {
        // Serves only the cached chapters, with no request, and derives hasLoaded and isFinished
        // from them.
        ComicChapterPager pager = new ComicChapterPager(chapters, 0, false);
        updatePageFlags(pager);
        return Observable.just(pager);
    }

    @Override
    public Observable<ComicChapterPager> fetchItemList(SimpleItem input) {
        // A selected input starts over, so computeStartOrderNum takes its empty-list branch.
        if (input.selected) {
            chapters.clear();
        }
        int orderNum = computeStartOrderNum(input.visible, input.position);
        // Asks for 10 chapters from orderNum; the same 10 is the step used in
        // computeStartOrderNum.
        return api.loadChapters(input.key, orderNum, 10, input.visible)
                .doOnNext(new ChapterLogConsumer(chapters))
                .doOnNext(new ComicChapterDocIdSetter(album))
                .doOnNext(new Consumer<ComicChapterPager>() {
                    @Override
                    public void accept(ComicChapterPager pager) throws Exception {
                        if (!pager.items.isEmpty()) {
                            // Earlier chapters go to the front, then the pager is rewritten to
                            // hold the entire list.
                            chapters.addAll(0, pager.items);
                        }
                        pager.album = album;
                        pager.items.clear();
                        pager.items.addAll(chapters);
                        updatePageFlags(pager);
                    }
                });
    }

    @Override
    public Observable<ComicChapterPager> fetchNextPage(SimpleItem input) {
        // getEdgeOrderNum reads the last cached chapter, so this needs at least one earlier fetch
        // to have filled the list.
        int orderNum = getEdgeOrderNum(input.visible);
        return api.loadMoreChapters(input.key, orderNum, 10, input.visible)
                .doOnNext(new ChapterLogConsumer(chapters))
                .doOnNext(new ComicChapterDocIdSetter(album))
                .doOnNext(new Consumer<ComicChapterPager>() {
                    @Override
                    public void accept(ComicChapterPager pager) {
                        if (!pager.items.isEmpty()) {
                            // New chapters go to the end, the mirror of the prepend in
                            // fetchItemList.
                            chapters.addAll(pager.items);
                        }
                        pager.album = album;
                        pager.items.clear();
                        pager.items.addAll(chapters);
                        updatePageFlags(pager);
                    }
                });
    }

    public Observable<ComicAlbum> loadAlbum(String albumId) {
        // A real album is kept, so later calls skip the request.
        if (!album.isDummy()) {
            return Observable.just(album);
        }
        Observable<ComicAlbum> apiDataObservable = api.loadAlbum(albumId)
                .flatMap(new Function<PagedItemList<ComicAlbum>, ObservableSource<ComicAlbum>>() {
                             @Override
                             public ObservableSource<ComicAlbum> apply(PagedItemList<ComicAlbum> lc) {
                                 // An empty result maps to a fresh dummy album, which doOnNext
                                 // then stores like any other.
                                 if (lc.items.size() > 0) {
                                     return Observable.just(lc.items.get(0));
                                 }
                                 return Observable.just(ComicAlbum.getDummy());
                             }
                         }
                )

                .doOnNext(new Consumer<ComicAlbum>() {
                    @Override
                    public void accept(ComicAlbum album) throws Exception {
                        ComicChapterPresenter2.this.album = album;
                    }
                });
        return apiDataObservable;
    }

    /**
     * Next orderNum past the last cached chapter in the current direction: a last chapter of 25
     * gives 26 when visible and 24 otherwise.
     */
    public final int getEdgeOrderNum(boolean visible) {
        int orderNum = 0;
        orderNum = chapters.get(chapters.size() - 1).orderNum;

        if (visible) {
            orderNum = orderNum + 1;
        } else {
            orderNum = orderNum - 1;
        }
        return orderNum;
    }


    /**
     * With cached chapters, steps 10 away from the first one, never below 1 when visible: first 7
     * visible gives 1, first 30 not visible gives 40. With an empty list, a positive requestId and
     * visible, a request inside the last 10 chapters is pulled back so a full page fits: newest 50
     * and requestId 45 give 41. Not visible uses at least 10. With requestId 0 or less, visible
     * starts at 0, and not visible starts at the newest chapter, or at Integer.MAX_VALUE when that
     * is unknown.
     */
    public final int computeStartOrderNum(boolean visible, int requestId) {
        int startOrderNum = 1;
        if (chapters.isEmpty()) {
            if (requestId > 0) {
                if (visible) {
                    if (album != null) {
                        ComicChapter newestChapter = album.newestChapter;
                        if (newestChapter != null) {
                            int num = newestChapter.orderNum;
                            if (requestId > num - 10) {
                                startOrderNum = num - 10 + 1;
                                startOrderNum = startOrderNum >= 1 ? startOrderNum : 1;
                            } else {
                                startOrderNum = requestId;
                            }
                        } else {
                            startOrderNum = requestId;
                        }
                    } else {
                        startOrderNum = requestId;
                    }
                } else {
                    startOrderNum = requestId < 10 ? 10 : requestId;
                }
            } else {
                if (visible) {
                    startOrderNum = 0;
                } else {
                    if (album != null) {
                        ComicChapter newestChapter = album.newestChapter;
                        if (newestChapter != null) {
                            startOrderNum = newestChapter.orderNum;
                        } else {
                            startOrderNum = Integer.MAX_VALUE;
                        }
                    } else {
                        startOrderNum = Integer.MAX_VALUE;
                    }
                }
            }
        } else {
            int firstOrderNum = chapters.get(0).orderNum;
            if (visible) {
                startOrderNum = firstOrderNum - 10;
                startOrderNum = startOrderNum >= 1 ? startOrderNum : 1;
            } else {
                startOrderNum = firstOrderNum + 10;
            }
        }
        return startOrderNum;
    }

    /**
     * Both flags are false for an empty list. When hasMore2 is set, hasLoaded means the first
     * chapter is above 1 and isFinished means the last is below the newest. Otherwise the checks
     * are mirrored for falling order. Without a known newest chapter, the pager's hasMore stands
     * in.
     */
    public final void updatePageFlags(ComicChapterPager data) {
        if (chapters.isEmpty()) {
            data.hasLoaded = false;
            data.isFinished = false;
            return;
        }
        if (data.hasMore2) {
            int size = chapters.size();
            data.hasLoaded = chapters.get(0).orderNum > 1;
            if (album != null && album.newestChapter != null) {
                data.isFinished = chapters.get(size - 1).orderNum < album.newestChapter.orderNum;
            } else {
                data.isFinished = data.hasMore;
            }
        } else {
            int size = chapters.size();
            if (album != null && album.newestChapter != null) {
                data.hasLoaded = chapters.get(0).orderNum < album.newestChapter.orderNum;
            } else {
                data.hasLoaded = data.hasMore;
            }
            data.isFinished = chapters.get(size - 1).orderNum > 1;
        }
    }
}
