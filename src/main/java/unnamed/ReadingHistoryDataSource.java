package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stores the comic reading history in the comic database (one row per album, keyed by album id):
 * loads it newest first, saves a record and deletes records by album id. Saving and deleting
 * complete without an item.
 */
public class ReadingHistoryDataSource {

    public final ComicReadingHistoryDao getDao() {
        ComicDaoSession session = ComicDbHelper.getDaoSession();
        if (session == null) {
            throw new IllegalStateException("comic database unavailable");
        }
        return session.getComicReadingHistoryDao();
    }

    /** Every record, most recently read first. */
    public Observable<List<ComicReadingHistory>> loadHistories() {
        return Observable.fromCallable(new Callable<List<ComicReadingHistory>>() {
            @Override
            public List<ComicReadingHistory> call() {
                return getDao().queryBuilder()
                        .orderDesc(ComicReadingHistoryDao.Properties.Last_reading_time)
                        .list();
            }
        });
    }

    /** The records of one album (at most one). */
    public Observable<List<ComicReadingHistory>> loadHistories(final String albumId) {
        return Observable.fromCallable(new Callable<List<ComicReadingHistory>>() {
            @Override
            public List<ComicReadingHistory> call() {
                return getDao().queryBuilder()
                        .where(ComicReadingHistoryDao.Properties.AlbumId.eq(albumId))
                        .list();
            }
        });
    }

    /** Writes the record, replacing an earlier one of the same album. */
    public Observable<Void> saveHistory(final ComicReadingHistory history) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) {
                getDao().insertOrReplace(history);
                emitter.onComplete();
            }
        });
    }

    /** Deletes the records of these albums. */
    public Observable<Void> deleteHistories(final List<String> albumIds) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) {
                getDao().deleteByKeyInTx(albumIds);
                emitter.onComplete();
            }
        });
    }
}
