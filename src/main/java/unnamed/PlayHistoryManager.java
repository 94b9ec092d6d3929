/*
 * Persists listening history through three XimaDbHolder DAOs (albums, tracks and per-track play
 * records) and rebuilds SDK PlayHistory objects from them. savePlayHistory writes all three rows
 * for a played track, then trims records beyond 100 through removeOldestHistory. That method
 * deletes the earliest record with its track and, when no other record shares it, its album. Reads
 * go through buildPlayHistory, which joins a track id to its record and album, so each album row
 * yields at most one history via its last track id. Callers share the object from getInstance.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.Album;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理播放历史的工具类。
 */
public class PlayHistoryManager {
    public static PlayHistoryManager instance = null;

    /**
     * Lazily creates the shared instance, locking the class only while it is still null.
     */
    public static PlayHistoryManager getInstance() {
        if (instance == null) {
            synchronized (PlayHistoryManager.class) {
                if (instance == null) {
                    instance = new PlayHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null, not an empty list, when there are no albums. An album is skipped when its last
     * track lacks a track, record or album row.
     */
    public List<PlayHistory> getPlayHistories() {
        List<Album> albums = XimaDbHolder.getAlbumDao().loadAll();
        if (albums == null || albums.size() == 0) {
            return null;
        }
        List<PlayHistory> list = new ArrayList<>();
        for (Album a : albums) {
            PlayHistory plh = buildPlayHistory(a.getLastTrackId());
            if (plh != null) {
                list.add(plh);
            }
        }
        // Orders by play begin time descending, so the most recent history comes first; since the
        // sort is stable, equal times keep the album load order.
        Collections.sort(list, new Comparator<PlayHistory>() {
            @Override
            public int compare(PlayHistory lhs, PlayHistory rhs) {
                if (lhs.getPlayBeginAt() < rhs.getPlayBeginAt()) {
                    return 1;
                } else if (lhs.getPlayBeginAt() == rhs.getPlayBeginAt()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return list;
    }

    public String getDocId(long albumId) {
        Album album = (Album) XimaDbHolder.getAlbumDao().load(albumId);
        if (album != null) {
            return album.getWellatro_DocId();
        } else {
            return null;
        }
    }

    /**
     * -1 signals that no track row exists for trackId.
     */
    public int getTrackOrder(long trackId) {
        Track track = (Track) XimaDbHolder.getTrackDao().load(trackId);
        if (track != null) {
            return track.getOrderInAlbum();
        }
        return -1;
    }

    public boolean isAlbumPaid(long albumId) {
        Album album = (Album) XimaDbHolder.getAlbumDao().load(albumId);
        if (album != null) {
            return album.getAlbum_Is_Paid();
        } else {
            return false;
        }
    }

    public final void removeOldestHistory() {
        AdCardSession phDao = XimaDbHolder.getPlayHistoryDao();
        List<com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory> histories = phDao.loadAll();
        if (histories == null || histories.size() == 0) {
            return;
        }

        // Because the search starts from the current time, only records that began strictly
        // earlier can be chosen, and on ties the first one loaded wins.
        long earliestTime = System.currentTimeMillis();
        long trackId = 0, albumId = 0;
        for (com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory hist : histories) {
            if (hist.getPlayBeginAt() < earliestTime) {
                earliestTime = hist.getPlayBeginAt();
                trackId = hist.getTrackId();
                albumId = hist.getAlbumId();
            }
        }
        // A zero track id means no earlier record was found, so nothing is deleted.
        if (trackId == 0) {
            return;
        }

        phDao.deleteByKey(trackId);

        XimaDbHolder.getTrackDao().deleteByKey(trackId);
        // The album is kept while another remaining history still belongs to it.
        boolean albumDeletable = true;
        // histories was loaded before the delete, so the removed record is excluded here by
        // comparing track ids.
        for (com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory h : histories) {
            if (h.getTrackId() != trackId && albumId == h.getAlbumId()) {
                albumDeletable = false;
                break;
            }
        }
        if (albumDeletable) {
            XimaDbHolder.getAlbumDao().deleteByKey(albumId);
        }
    }

    /**
     * Joins the track row, the play record stored under the same track id, and the album named by
     * the track's album id; if any of the three is missing it returns null.
     */
    public PlayHistory buildPlayHistory(long trackId) {
        Track track = (Track) XimaDbHolder.getTrackDao().load(trackId);
        if (track == null) {
            return null;
        }
        com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory history
                = (com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory) XimaDbHolder.getPlayHistoryDao().load(trackId);
        if (history == null) {
            return null;
        }
        long albumId = track.getInAlbumId();
        Album album = (Album) XimaDbHolder.getAlbumDao().load(albumId);
        if (album == null) {
            return null;
        }
        PlayHistoryAlbum albInfo = new PlayHistoryAlbum();
        albInfo.setAlbumId(album.getAlbumId());
        albInfo.setAlbumTitle(album.getTitle());
        albInfo.setAlbumCoverUrlSmall(album.getImageUrl_Small());
        albInfo.setAlbumCoverUrlMiddle(album.getImageUrl_Median());
        albInfo.setAlbumCoverUrlLarge(album.getImageUrl_Large());
        albInfo.setTrackId(track.getTrackId());
        albInfo.setTrackTitle(track.getTitle());
        albInfo.setTrackDuration(track.getTrackDuration().intValue());
        // Album and track details go into the PlayHistoryAlbum, while the break second and play
        // time come from the stored record.
        PlayHistory playHistory = new PlayHistory(null, null);
        playHistory.setHistoryAlbum(albInfo);
        playHistory.setBreakSecond(history.getBreakSecond());
        playHistory.setPlayBeginAt(history.getPlayBeginAt());
        playHistory.setPlayBeginAt(history.getPlayEndAt());
        return playHistory;
    }

    /**
     * An empty doc id returns null at once; otherwise the first album whose doc id matches
     * ignoring case supplies the history through its last track.
     */
    public PlayHistory findHistoryByDocId(String wellatroDocId) {
        if (TextUtil.isEmpty(wellatroDocId)) return null;
        List<Album> albums = XimaDbHolder.getAlbumDao().loadAll();
        if (albums == null || albums.size() == 0) return null;

        for (Album a : albums) {
            if (wellatroDocId.equalsIgnoreCase(a.getWellatro_DocId())) {
                return buildPlayHistory(a.getLastTrackId());
            }
        }
        return null;
    }

    public PlayHistory getHistoryByAlbum(long albumId) {
        Album album = (Album) XimaDbHolder.getAlbumDao().load(albumId);
        if (album == null) {
            return null;
        }
        return buildPlayHistory(album.getLastTrackId());
    }

    /**
     * Ignores tracks without an album and empty doc ids. The EventMarker is posted before any row
     * is written.
     */
    public synchronized void savePlayHistory(final com.ximalaya.ting.android.opensdk.model.track.Track track, String docId,
                                             boolean isPaidContent) {
        if (track == null || track.getAlbum() == null || TextUtil.isEmpty(docId)) {
            return;
        }
        EventBus.getDefault().post(new EventMarker());

        AdCardSession albumDao = XimaDbHolder.getAlbumDao();
        SubordinatedAlbum subAlbum = track.getAlbum();
        // insertOrReplace keeps one album row per album id, now pointing its last track at this
        // track.
        albumDao.insertOrReplace(new Album(
                subAlbum.getAlbumId(),
                subAlbum.getAlbumTitle(),
                track.getDataId(),
                subAlbum.getCoverUrlSmall(),
                subAlbum.getCoverUrlMiddle(),
                subAlbum.getCoverUrlLarge(),
                docId,
                isPaidContent,
                "extraInfo"
        ));
        XimaDbHolder.getTrackDao().insertOrReplace(
                new Track(
                        track.getDataId(),
                        subAlbum.getAlbumId(),
                        track.getTrackTitle(),
                        track.getOrderNum(),
                        track.getDuration(),
                        "")
        );

        AdCardSession phDao = XimaDbHolder.getPlayHistoryDao();
        long time = System.currentTimeMillis();
        // The record is keyed by track id, so replaying a track replaces its record. The break
        // second is the last played position in whole seconds, e.g. 95500 ms becomes 95, and the
        // begin time is set 100 ms before the end time.
        phDao.insertOrReplace(new com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory(
                track.getDataId(),
                subAlbum.getAlbumId(),
                track.getLastPlayedMills()/1000,
                time - 100,
                time
        ));

        // Keep at most 100 play history records, deleting the oldest ones beyond that.
        long count = phDao.loadAll().size();
        // Post-decrement runs the body count - 100 times: 103 records give three calls to
        // removeOldestHistory, each deleting one record.
        while (count-- > 100) {
            removeOldestHistory();
        }
    }
}
