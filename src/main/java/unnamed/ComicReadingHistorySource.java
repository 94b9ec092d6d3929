package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.Observable;

/**
 * The comic reading history as the use cases see it: the chapter last read in an album, and
 * adding or removing history records. ComicReadingHistoryRepository keeps it.
 */
public interface ComicReadingHistorySource {

    /** The chapter last read in the album with this id. */
    Observable<ComicChapter> getChapter(String albumId);

    Observable<Void> updateReadingHistory(ReadingHistoryEntry entry);

    Observable<Void> removeHistories(RemoveHistoriesRequest request);
}
