package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The comic favorites of the user: pages of favorites from the server (ComicFavoriteSource), each
 * paired with the chapter the user last read (from the reading history, which
 * PresenterInjector2 hands in after construction), kept in one growing list. It also adds and
 * removes favorites and moves a favorite's chapter when the user reads on, for the use cases of
 * the favorite page and the comic detail page.
 */
public class ComicFavoriteRepository
        implements PagedItemSource<ComicFavoriteWithHistoryBean, ComicFavoriteView, ComicFavoriteList> {
    public static final int PAGE_SIZE = 20;

    public final ComicFavoriteSource source;
    public ComicReadingHistoryRepository historyRepository;
    public final List<ComicFavoriteWithHistoryBean> favorites = new ArrayList<>();
    public boolean hasMore;

    public ComicFavoriteRepository(ComicFavoriteSource source) {
        this.source = source;
    }

    /**
     * Reloads from the first page. The reading history is loaded first so each favorite gets its
     * last read chapter; an empty or failing history leaves the chapters empty.
     */
    @Override
    public Observable<ComicFavoriteList> fetchItemList(final ComicFavoriteView request) {
        Observable<Boolean> historyLoaded = historyRepository == null
                ? Observable.just(false)
                : historyRepository.fetchItemList(request).map(new Function<ComicReadingHistoryList, Boolean>() {
                    @Override
                    public Boolean apply(ComicReadingHistoryList list) {
                        return true;
                    }
                }).onErrorReturnItem(false).defaultIfEmpty(false);
        return historyLoaded.flatMap(new Function<Boolean, ObservableSource<ComicFavoriteList>>() {
            @Override
            public ObservableSource<ComicFavoriteList> apply(Boolean loaded) {
                return source.getComicFavorites(request, 0, PAGE_SIZE)
                        .map(new Function<List<ComicFavoriteBean>, ComicFavoriteList>() {
                            @Override
                            public ComicFavoriteList apply(List<ComicFavoriteBean> page) {
                                synchronized (favorites) {
                                    favorites.clear();
                                    return addPage(page);
                                }
                            }
                        });
            }
        });
    }

    /** Fetches the page after the favorites held so far and answers the whole list. */
    @Override
    public Observable<ComicFavoriteList> fetchNextPage(ComicFavoriteView request) {
        int start;
        synchronized (favorites) {
            start = favorites.size();
        }
        return source.getComicFavorites(request, start, PAGE_SIZE)
                .map(new Function<List<ComicFavoriteBean>, ComicFavoriteList>() {
                    @Override
                    public ComicFavoriteList apply(List<ComicFavoriteBean> page) {
                        synchronized (favorites) {
                            return addPage(page);
                        }
                    }
                });
    }

    /** Answers the favorites held so far, without a request. */
    @Override
    public Observable<ComicFavoriteList> getItemList(ComicFavoriteView request) {
        synchronized (favorites) {
            return Observable.just(new ComicFavoriteList(new ArrayList<>(favorites), hasMore));
        }
    }

    /** Removes the given favorites on the server, then from the list held here. */
    public Observable<DislikeNewsBean> dislikeNews(final DislikeParams params) {
        return source.removeComicFavorites(params).doOnNext(new Consumer<DislikeNewsBean>() {
            @Override
            public void accept(DislikeNewsBean bean) {
                synchronized (favorites) {
                    for (Iterator<ComicFavoriteWithHistoryBean> it = favorites.iterator(); it.hasNext(); ) {
                        if (params.getFavoriteBeans().contains(it.next().getComicFavoriteBean())) {
                            it.remove();
                        }
                    }
                }
            }
        });
    }

    /** Adds the comic (by doc id) to the favorites. */
    public Observable<LikeDocBean> likeDoc(DocRequest request) {
        return source.likeDoc(request);
    }

    /** Removes the comic whose doc id is the value from the favorites. */
    public Observable<DislikeNewsBean> dislikeDoc(NamedValue docId) {
        return source.dislikeDoc(docId);
    }

    /**
     * The user read a chapter of a comic: the favorite of that comic (matched by album or doc id)
     * now shows that chapter. The flag tells whether a favorite was changed, so the page knows
     * to show the list again.
     */
    public Observable<BooleanFlag2> fetch(ComicChapterEvent event) {
        boolean changed = false;
        String comicId = event == null ? null : event.getComicId();
        if (!TextUtils.isEmpty(comicId)) {
            synchronized (favorites) {
                for (ComicFavoriteWithHistoryBean item : favorites) {
                    ComicFavoriteBean bean = item.getComicFavoriteBean();
                    if (bean != null && (TextUtils.equals(comicId, bean.getAlbumId())
                            || TextUtils.equals(comicId, bean.mSourceDocId))) {
                        item.setComicChapter(event.getChapter());
                        changed = true;
                    }
                }
            }
        }
        return Observable.just(new BooleanFlag2(changed));
    }

    /** Appends a page (caller holds the lock) and answers the whole list. */
    public final ComicFavoriteList addPage(List<ComicFavoriteBean> page) {
        for (ComicFavoriteBean bean : page) {
            favorites.add(new ComicFavoriteWithHistoryBean(bean, readChapterOf(bean)));
        }
        hasMore = page.size() >= PAGE_SIZE;
        return new ComicFavoriteList(new ArrayList<>(favorites), hasMore);
    }

    /** The chapter last read of the comic, from the reading history held in memory, or null. */
    public final ComicChapter readChapterOf(ComicFavoriteBean bean) {
        if (historyRepository == null) {
            return null;
        }
        ComicReadingHistory history = historyRepository.findHistory(bean.getAlbumId());
        if (history == null && !TextUtils.isEmpty(bean.mSourceDocId)) {
            history = historyRepository.findHistory(bean.mSourceDocId);
        }
        return history == null ? null : historyRepository.toChapter(history);
    }
}
