/*
 * Opens the comic.db database lazily through static fields and hands out its session and a
 * reading-history wrapper. getDaoSession calls initDatabase whenever the session is still null. If
 * opening fails, the exception is logged and the session stays null, so getReadingHistoryHelper
 * returns null and the next call tries to open it again.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ComicDbHelper {
    public static ComicDaoMaster.DevOpenHelper dbHelper;
    public static ComicDaoMaster daoMaster;
    public static ComicDaoSession daoSession;

    public static ComicDaoSession getDaoSession() {
        if (daoSession == null) {
            initDatabase();
        }
        return daoSession;
    }

    public static AdCardSession getReadingHistoryHelper() {
        // Once the first getDaoSession call has produced a session, the second call returns the
        // same one without reopening.
        if (getDaoSession() != null) {
            ComicReadingHistoryDao historyDao = getDaoSession().getComicReadingHistoryDao();
            if (historyDao != null) {
                return new AdCardSession(historyDao, "ComicReadingHistoryDao");
            }
        }
        return null;
    }

    public static void initDatabase() {
        try {
            dbHelper = new ComicDaoMaster.DevOpenHelper(ContextHolder4.getContext(), "comic.db", null);
            daoMaster = new ComicDaoMaster(dbHelper.getWritableDatabase());
            // The session identity scope lets the session keep loaded entities cached by key.
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }
}
