/*
 * Serves comic reading history to paged lists and chapter lookups, with ReadingHistoryDataSource
 * behind a cached list. fetchItemList reloads from the source and replaces the cache. getItemList
 * and getChapter read the cache first. updateReadingHistory and removeHistories edit the cache
 * synchronously and then return the source's save or delete observable. Paging is a single page:
 * fetchNextPage emits nothing, and every list is built with false as its second argument.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps an in-memory copy of the comic reading history in `histories`, newest first after
 * updateReadingHistory, and passes every change on to dataSource for storage.
 */
public class ComicReadingHistoryRepository implements ComicReadingHistorySource,
        PagedItemSource<ComicReadingHistory, BaseCardData, ComicReadingHistoryList> {
    /**
     * Storage behind the cache; every load, save and delete is delegated here.
     */
    public ReadingHistoryDataSource dataSource;
    /**
     * Its entries are replaced by fetchItemList and edited in place by update and remove, and
     * getItemList passes this list to its result.
     */
    public List<ComicReadingHistory> histories = new ArrayList<>();

    public ComicReadingHistoryRepository(ReadingHistoryDataSource source) {
        dataSource = source;
    }

    @Override
    public Observable<ComicReadingHistoryList> fetchItemList(BaseCardData extra) {
        // Reloads everything from dataSource; doOnNext overwrites the cache with each emitted list
        // before flatMap sees that list.
        return dataSource.loadHistories().doOnNext(new Consumer<List<ComicReadingHistory>>() {
            @Override
            public void accept(List<ComicReadingHistory> entries) throws Exception {
                histories.clear();
                histories.addAll(entries);
            }
        }).flatMap(new Function<List<ComicReadingHistory>, ObservableSource<ComicReadingHistoryList>>() {
            @Override
            public ObservableSource<ComicReadingHistoryList> apply(List<ComicReadingHistory> entries) throws Exception {
                // An empty load ends in NullDataException rather than an empty page, and by then
                // the cache has already been emptied.
                if (entries.isEmpty()) {
                    return Observable.error(new NullDataException("no reading history"));
                }
                return Observable.just(new ComicReadingHistoryList(entries, false));
            }
        });
    }

    @Override
    public Observable<ComicReadingHistoryList> fetchNextPage(BaseCardData extra) {
        // History is served as one page, so asking for more completes without emitting.
        return Observable.empty();
    }

    @Override
    public Observable<ComicReadingHistoryList> getItemList(BaseCardData extra) {
        // Answers from the cache only, without a data source call; it shows whatever
        // fetchItemList, updateReadingHistory and removeHistories last left there.
        return Observable.just(new ComicReadingHistoryList(histories, false));
    }

    @Override
    public Observable<ComicChapter> getChapter(final String albumId) {
        // The probe holds only an album id, so contains relies on how ComicReadingHistory.equals
        // compares; a hit is then resolved by findHistory, which checks doc id or album id.
        ComicReadingHistory queryHistory = new ComicReadingHistory();
        queryHistory.setAlbumId(albumId);
        if (histories.contains(queryHistory)) {
            ComicReadingHistory history = findHistory(albumId);
            return Observable.just(toChapter(history));
        }
        // On a cache miss, the source is queried by album id and the first returned record
        // supplies the chapter; that record is not added to the cache.
        return dataSource.loadHistories(albumId)
                .flatMap(new Function<List<ComicReadingHistory>, ObservableSource<ComicChapter>>() {
                    @Override
                    public ObservableSource<ComicChapter> apply(List<ComicReadingHistory> entries) throws Exception {
                        if (!entries.isEmpty()) {
                            ComicReadingHistory history = entries.get(0);
                            return Observable.just(toChapter(history));
                        }
                        return Observable.error(new NullDataException("no reading history record for album " + albumId));
                    }
                });
    }

    /**
     * Builds a new record from the entry's card and chapter fields, casting the card to Card to
     * read docid and title, and stamps it with the current time in milliseconds.
     */
    public final ComicReadingHistory toHistory(ReadingHistoryEntry readingHistoryEntry) {
        ComicReadingHistory history = new ComicReadingHistory();
        history.setAlbumId(readingHistoryEntry.card.albumId);
        history.setDocId(((Card) readingHistoryEntry.card).docid);
        history.setCover_h(readingHistoryEntry.card.coverH);
        history.setCover_v(readingHistoryEntry.card.coverV);
        history.setTitle(((Card) readingHistoryEntry.card).title);
        history.setAuthor(readingHistoryEntry.card.authorInfo);
        history.setType(readingHistoryEntry.card.cType);
        history.setReading_chapter_id(readingHistoryEntry.chapterId);
        history.setReading_chapter_url(readingHistoryEntry.chapterUrl);
        history.setReading_chapter_order_num(readingHistoryEntry.chapterOrderNum);
        history.setLast_reading_time(System.currentTimeMillis());
        return history;
    }

    @Override
    public Observable<Void> updateReadingHistory(ReadingHistoryEntry readingHistoryEntry) {
        // Keeps one record per album at the head: the first cached record with the same album id
        // is removed, the new one is inserted at index 0, and then it is saved. Example: a cache
        // of [A, B, C] and an entry for album B gives [B', A, C].
        ComicReadingHistory newHistory = toHistory(readingHistoryEntry);
        Iterator<ComicReadingHistory> iterator = histories.iterator();
        while (iterator.hasNext()) {
            ComicReadingHistory comicReadingHistory = iterator.next();
            // Null slots are skipped, and the loop stops at the first match, so only one older
            // record per album is dropped.
            if (comicReadingHistory != null) {
                if (TextUtils.equals(comicReadingHistory.getAlbumId(), readingHistoryEntry.card.albumId)) {
                    iterator.remove();
                    break;
                }
            }
        }
        histories.add(0, newHistory);
        // The cache has already changed when this returns, whatever the save observable later
        // does.
        return dataSource.saveHistory(newHistory);
    }

    @Override
    public Observable<Void> removeHistories(RemoveHistoriesRequest removedIds) {
        List<ComicReadingHistory> updatedHistories = removedIds.histories;
        // An empty request completes at once, with no cache change and no deleteHistories call.
        if (updatedHistories.size() == 0) {
            return Observable.empty();
        }
        // Collects only the album id of each record to remove; for example, records for albums X
        // and Y give [X, Y].
        List<String> queryHistory = new ArrayList<>(updatedHistories.size());
        for (int i = 0; i < updatedHistories.size(); i++) {
            ComicReadingHistory history = updatedHistories.get(i);
            queryHistory.add(history.getAlbumId());
        }
        Iterator<ComicReadingHistory> iterator = histories.iterator();
        while (iterator.hasNext()) {
            ComicReadingHistory history = iterator.next();
            // Unlike updateReadingHistory, this removes every cached record whose album id is in
            // the list, skipping null slots.
            if (history != null && queryHistory.contains(history.getAlbumId()))
                iterator.remove();
        }
        // The same id list goes to dataSource, so storage also deletes by album id.
        return dataSource.deleteHistories(queryHistory);
    }

    // Matches either the doc id or the album id.
    public final synchronized ComicReadingHistory findHistory(String docId) {
        if (histories.size() == 0) {
            return null;
        }
        // Returns the first match in list order, so after updateReadingHistory the most recent record wins;
        // returns null on an empty list or no match.
        for (int i = 0; i < histories.size(); i++) {
            ComicReadingHistory cRH = histories.get(i);
            if (cRH != null && (TextUtils.equals(cRH.getDocId(), docId) || TextUtils.equals(cRH.getAlbumId(), docId)))
                return cRH;
        }
        return null;
    }

    /**
     * Copies only the reading position and the album id into a new ComicChapter; no other chapter
     * fields are set here.
     */
    public final ComicChapter toChapter(ComicReadingHistory history) {
        ComicChapter chapter = new ComicChapter();
        chapter.id = history.getReading_chapter_id();
        chapter.url = history.getReading_chapter_url();
        chapter.orderNum = history.getReading_chapter_order_num();
        chapter.albumId = history.getAlbumId();
        return chapter;
    }

}
