/*
 * Lazily opens migu_play_history.db through greenDAO and hands out AdCardSession wrappers around
 * its channel-history and movie-history DAOs. The first getSession call triggers initDatabase,
 * which creates the open helper, the master and a session-scoped identity cache; later calls reuse
 * the static session.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistoryDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MiguHistoryDb {

    public static MiguHistoryDaoMaster.OpenHelper dbHelper = null;
    public static MiguHistoryDaoMaster daoMaster = null;
    public static MiguHistoryDaoSession daoSession = null;

    public static MiguHistoryDaoSession getSession() {
        // If initDatabase failed, daoSession stays null and the next call tries to open the
        // database again.
        if (daoSession == null) {
            initDatabase();
        }
        return daoSession;
    }

    /**
     * Returns null when there is no session or DAO, so callers must check the result.
     */
    public static AdCardSession getChannelHistoryManager() {
        if (getSession() != null) {
            MiguChannelHistoryDao dao = getSession().getMiguChannelHistoryDao();
            if (dao != null) {
                return new AdCardSession(dao, "MiguChannelHistoryDao");
            }
        }

        return null;
    }

    public static AdCardSession getMovieHistoryManager() {
        if (getSession() != null) {
            MiguMovieHistoryDao dao = getSession().getMiguMovieHistoryDao();
            if (dao != null) {
                return new AdCardSession(dao, "MiguMovieHistoryDao");
            }
        }

        return null;
    }

    /**
     * Any exception is printed and swallowed, leaving daoSession null for the caller.
     */
    public static void initDatabase() {
        try {
            dbHelper = new MiguHistoryDaoMaster.OpenHelper(HipuApplication.getInstance().getApplication(), "migu_play_history.db", null);
            daoMaster = new MiguHistoryDaoMaster(dbHelper.getWritableDatabase());
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}
