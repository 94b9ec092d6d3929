/*
 * Keeps the movie and channel watch histories stored through MiguHistoryDb. It deletes, clears,
 * marks favorites, inserts, and returns each list with the newest entry first. Both add methods
 * cap their table at maxHistoryCount. After an insert they count the stored rows and call the
 * matching removeOldest method once for each row over the limit. Each of those calls reloads the
 * whole table and deletes the row with the smallest timestamp. Movie rows are keyed by getDocId(),
 * and channel rows by the value of getPrdCount().
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MiguHistoryManager {

    /**
     * Created lazily by getInstance(). It is checked once without the lock and again inside it, so
     * the object is built only once.
     */
    public static MiguHistoryManager instance;
    /**
     * Shared by both histories and not final, so changing it changes the cap for movies and
     * channels at the same time.
     */
    public static int maxHistoryCount = 50;

    public static MiguHistoryManager getInstance() {
        if (instance == null) {
            synchronized (MiguHistoryManager.class) {
                if (instance == null) {
                    instance = new MiguHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty list is a no-op. Otherwise each key is deleted one by one, without first
     * checking whether it exists.
     */
    public void deleteMovieHistories(List<String> keyList) {
        if (keyList == null || keyList.size() == 0) return;
        AdCardSession movieHistoryManager = MiguHistoryDb.getMovieHistoryManager();
        for (String key : keyList) {
            movieHistoryManager.deleteByKey(key);
        }

    }

    public void clearMovieHistories() {
        MiguHistoryDb.getMovieHistoryManager().deleteAll();
    }

    /**
     * Writes only when needed. An empty key, a missing record, or a record that already has the
     * requested favorite value all return without an update.
     */
    public void setMovieFavorite(String key, boolean favorite) {
        if (TextUtils.isEmpty(key)) return;
        AdCardSession movieHistoryManager = MiguHistoryDb.getMovieHistoryManager();
        MiguMovieHistory miguMovieHistory = (MiguMovieHistory) movieHistoryManager.load(key);
        if (miguMovieHistory == null || miguMovieHistory.getFavorite() == favorite)
            return;
        miguMovieHistory.setFavorite(favorite);
        movieHistoryManager.update(miguMovieHistory);
    }

    /**
     * The insert-or-replace comes before the count. Re-adding an existing key therefore does not
     * grow the table or evict anything.
     */
    public void addMovieHistory(MiguMovieHistory miguMovieHistory) {
        AdCardSession movieHistoryManager = MiguHistoryDb.getMovieHistoryManager();
        movieHistoryManager.insertOrReplace(miguMovieHistory);
        //移除最旧的历史
        int offset = movieHistoryManager.loadAll().size() - maxHistoryCount;
        // The post-decrement makes the loop run exactly offset times. For example, 52 rows with a
        // cap of 50 gives offset 2, so it runs with offset 2 and then 1, removing two rows. Zero
        // or a negative offset runs no passes.
        while (offset-- > 0) {
            removeOldestMovieHistory();
        }
    }

    public final void removeOldestMovieHistory() {
        AdCardSession movieHistoryManager = MiguHistoryDb.getMovieHistoryManager();
        List<MiguMovieHistory> miguMovieHistoryList = movieHistoryManager.loadAll();
        // The search starts from the current time, so only rows stamped earlier than now can be
        // chosen. A strictly-less comparison keeps the first row found when timestamps tie.
        long minTimestamp = System.currentTimeMillis();
        String minTimestampMovieId = null;
        for (MiguMovieHistory miguMovieHistory : miguMovieHistoryList) {
            if (miguMovieHistory.getTimestamp() < minTimestamp) {
                minTimestampMovieId = miguMovieHistory.getDocId();
                minTimestamp = miguMovieHistory.getTimestamp();
            }
        }
        // An empty table, or one with no row older than now, leaves the id null, and nothing is
        // deleted.
        if (TextUtils.isEmpty(minTimestampMovieId)) {
            return;
        }
        movieHistoryManager.deleteByKey(minTimestampMovieId);
    }

    /**
     * Same capping scheme as addMovieHistory, applied to the channel table.
     */
    public void addChannelHistory(MiguChannelHistory miguChannelHistory) {
        AdCardSession channelHistoryManager = MiguHistoryDb.getChannelHistoryManager();
        channelHistoryManager.insertOrReplace(miguChannelHistory);
        //移除最旧的历史
        int offset = channelHistoryManager.loadAll().size() - maxHistoryCount;
        while (offset-- > 0) {
            removeOldestChannelHistory();
        }
    }

    public final void removeOldestChannelHistory() {
        AdCardSession channelHistoryManager = MiguHistoryDb.getChannelHistoryManager();
        List<MiguChannelHistory> miguChannelHistoryList = channelHistoryManager.loadAll();
        long minTimestamp = System.currentTimeMillis();
        String minTimestampChannelId = null;
        for (MiguChannelHistory miguChannelHistory : miguChannelHistoryList) {
            if (miguChannelHistory.getTimestamp() < minTimestamp) {
                // The value of getPrdCount() is used as the row key for the delete below.
                minTimestampChannelId = miguChannelHistory.getPrdCount();
                minTimestamp = miguChannelHistory.getTimestamp();
            }
        }
        if (TextUtils.isEmpty(minTimestampChannelId)) {
            return;
        }
        channelHistoryManager.deleteByKey(minTimestampChannelId);
    }

    public void deleteChannelHistories(List<String> keyList) {
        if (keyList == null || keyList.size() == 0) return;
        AdCardSession channelHistoryManager = MiguHistoryDb.getChannelHistoryManager();
        for (String key : keyList) {
            channelHistoryManager.deleteByKey(key);
        }
    }

    public void clearChannelHistories() {
        MiguHistoryDb.getChannelHistoryManager().deleteAll();
    }

    /**
     * Same early exits as setMovieFavorite, applied to channel records.
     */
    public void setChannelFavorite(String key, boolean favorite) {
        if (TextUtils.isEmpty(key)) return;
        AdCardSession channelHistoryManager = MiguHistoryDb.getChannelHistoryManager();
        MiguChannelHistory miguChannelHistory = (MiguChannelHistory) channelHistoryManager.load(key);
        if (miguChannelHistory == null || miguChannelHistory.getFavorite() == favorite)
            return;
        miguChannelHistory.setFavorite(favorite);
        channelHistoryManager.update(miguChannelHistory);

    }

    /**
     * Returns null instead of an empty list when the table has no rows, so callers must check for
     * null.
     */
    public List<MiguChannelHistory> getChannelHistories() {
        AdCardSession channelHistoryManager = MiguHistoryDb.getChannelHistoryManager();
        List<MiguChannelHistory> channelHistories = channelHistoryManager.loadAll();
        if (channelHistories == null || channelHistories.size() == 0) return null;
        Collections.sort(channelHistories, new Comparator<MiguChannelHistory>() {
            @Override
            public int compare(MiguChannelHistory lhs, MiguChannelHistory rhs) {
                long l1 = lhs.getTimestamp();
                long r1 = rhs.getTimestamp();
                // Returns 1 when lhs is older, so larger timestamps sort first (newest at index
                // 0). Equal timestamps return -1.
                return (l1 < r1) ? 1 : -1;
            }
        });
        return channelHistories;
    }

    /**
     * Same as getChannelHistories for movies: null when empty, otherwise sorted newest first.
     */
    public List<MiguMovieHistory> getMovieHistories() {
        AdCardSession movieHistoryManager = MiguHistoryDb.getMovieHistoryManager();
        List<MiguMovieHistory> movieHistories = movieHistoryManager.loadAll();
        if (movieHistories == null || movieHistories.size() == 0) return null;
        Collections.sort(movieHistories, new Comparator<MiguMovieHistory>() {
            @Override
            public int compare(MiguMovieHistory lhs, MiguMovieHistory rhs) {
                long l1 = lhs.getTimestamp();
                long r1 = rhs.getTimestamp();
                return (l1 < r1) ? 1 : -1;
            }
        });
        return movieHistories;
    }

}
