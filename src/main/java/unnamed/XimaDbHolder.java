/*
 * Lazily opens the greenDAO database file "xima_play_history.db" on first use and hands out album,
 * play history and track DAOs, each wrapped in a new AdCardSession tagged with its DAO's name. The
 * helper, database and session are static and shared across the process. initDatabase catches
 * every exception, leaving session null, so each getter then returns null and the next call tries
 * to open the database again.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.AlbumDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.TrackDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class XimaDbHolder {

    public static XimaDaoMaster database;
    public static DaoSession session;
    public static XimaDaoMaster.DevOpenHelper helper;

    public static AdCardSession getAlbumDao() {
        if (getSession() != null) {
            AlbumDao dao = getSession().getAlbumDao();
            if (dao != null) {
                return new AdCardSession(dao, "AlbumDao");
            }
        }
        return null;
    }

    /**
     * session stays null until initDatabase fully succeeds; a failed attempt is retried on every
     * call, and nothing here synchronizes two threads opening it at once.
     */
    public static DaoSession getSession() {
        if (session == null) {
            initDatabase();
        }
        return session;
    }

    public static AdCardSession getPlayHistoryDao() {
        if (getSession() != null) {
            PlayHistoryDao dao = getSession().getPlayHistoryDao();
            if (dao != null) {
                return new AdCardSession(dao, "PlayHistoryDao");
            }
        }
        return null;
    }

    public static AdCardSession getTrackDao() {
        if (getSession() != null) {
            TrackDao dao = getSession().getTrackDao();
            if (dao != null) {
                return new AdCardSession(dao, "TrackDao");
            }
        }
        return null;
    }

    public static void initDatabase() {
        try {
            helper = new XimaDaoMaster.DevOpenHelper(HipuApplication.getInstance().getApplication(), "xima_play_history.db", null);
            database = new XimaDaoMaster(helper.getWritableDatabase());
            // With the Session identity scope, loading the same key twice through this session
            // returns the same cached entity object.
            session = database.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
