/*
 * Static holder for the greenDAO download database, which stores ArticleRecord rows in
 * "ydDownload.db". The session is created lazily by getDaoSession through init, and every accessor
 * goes through getEntityDao, which yields null if setup failed. save runs cleanExpired before each
 * insert, and cleanExpired deletes expired rows together with their files. The public methods are
 * synchronized on the class, and the database errors they catch are logged rather than thrown.
 */
package unnamed;

import android.database.SQLException;

import com.wellatro.yddownload.data.DownloadEntityDao;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.util.List;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownloadDaoManager {
    public static DownloadDaoMaster.DownloadDbUpgradeHelper helper;
    public static DownloadDaoMaster daoMaster;
    public static DownloadDaoSession daoSession;
    /**
     * Starting at -1 lets the first cleanExpired call proceed: any current time minus -1 is well
     * above the interval.
     */
    public static long lastCleanTime = -1L;

    /**
     * 创建数据库及表，获取对应的session
     */
    public static DownloadDaoSession getDaoSession() {
        if (daoSession == null) {
            init();
        }
        return daoSession;
    }

    public static DownloadEntityDao getEntityDao() {
        return getDaoSession() != null ? getDaoSession().getDownloadEntityDao() : null;
    }

    /**
     * A failure is only printed, and the fields keep their earlier values. If no session was ever
     * created, getEntityDao returns null and the callers skip their work.
     */
    public static void init() {
        try {
            helper = new DownloadDaoMaster.DownloadDbUpgradeHelper(AppGlobal.contextProvider.getContext(), "ydDownload.db", null);
            daoMaster = new DownloadDaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no DAO is available and when the query throws SQLException; callers
     * cannot tell these from each other.
     */
    public static synchronized List<ArticleRecord> loadAll() {
        DownloadEntityDao dao = getEntityDao();
        if (dao != null) {
            try {
                return dao.loadAll();
            } catch (SQLException e) {
                LogUtils3.logException(e);
                return null;
            }
        }
        return null;
    }

    public static synchronized void cleanExpired() {
        long timestamp = System.currentTimeMillis();
        // Runs at most once every four hours
        if (timestamp - lastCleanTime < (1000 * 60 * 60 * 4)) {
            return;
        }
        // The time is recorded before the query runs, so a cleanup that fails still waits out the
        // full interval.
        lastCleanTime = timestamp;
        if (getEntityDao() != null) {
            try {
                DownloadEntityDao dao = getEntityDao();
                // Selects rows whose Validate time is positive and earlier than now. A Validate of
                // zero or below never expires.
                List<ArticleRecord> list = dao.queryBuilder()
                        .where(DownloadEntityDao.Properties.Validate.lt(System.currentTimeMillis()))
                        .where(DownloadEntityDao.Properties.Validate.gt(0))
                        .list();
                if (list == null || list.size() == 0) {
                    return;
                }
                // For each expired title, both the file that YDDownloadManager resolves and the
                // in-progress task file are deleted before the rows are removed.
                for (int i = 0; i < list.size(); i++) {
                    String title = list.get(i).getTitle();
                    File target = YDDownloadManager.Companion.getInstance().getFile(title, true);
                    File file = YDDownloadManager.Companion.getInstance().findTaskFile(title);
                    if (target != null) {
                        target.delete();
                    }
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
                // The rows are removed in one transaction after all files have been handled.
                dao.deleteInTx(list);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * insertOrReplace overwrites a row that has the same key instead of failing.
     */
    public static synchronized void save(ArticleRecord record) {
        if (getEntityDao() != null) {
            try {
                cleanExpired();
                getEntityDao().insertOrReplace(record);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The task id is used as the row key; errors are only printed.
     */
    public static synchronized void remove(String taskId) {
        if (getEntityDao() != null) {
            try {
                getEntityDao().deleteByKey(taskId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
