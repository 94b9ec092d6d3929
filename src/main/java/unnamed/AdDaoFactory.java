/*
 * Opens the ad SQLite database through greenDAO and returns AdCardSession wrappers around its
 * DAOs. The helper, master and session are static and shared by the whole process. getSession
 * creates them on first use, and initDatabase swallows errors, so getSession tries again on every
 * later call while daoSession is still null. Each helper getter follows the same path: get the
 * session, take one DAO from it, use isDaoReady to check that the DAO's connection is open, and
 * wrap the DAO together with a label string. A failure at any step returns null, so callers must
 * handle null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.AdvertisementExposeDao;
import com.wellatro.ad.data.BlosoomConfigDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;
import com.wellatro.ad.data.HybridAdLocalImageDao;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfigDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AdDaoFactory {

    /**
     * initDatabase sets these three in order. If it fails partway, the earlier fields can be set
     * while daoSession stays null.
     */
    public static AdDaoMaster.DevOpenHelper dbHelper;
    public static AdDaoMaster daoMaster;
    public static AdDaoSession daoSession;

    /**
     * Needs AdvertisementModule's app context. An exception here, for example from
     * getWritableDatabase, is only printed, and daoSession stays null.
     */
    public static void initDatabase() {
        try {
            dbHelper = new AdDaoMaster.DevOpenHelper(AdvertisementModule.getAppContext(),
                    "ad.db",
                    null);
            daoMaster = new AdDaoMaster(dbHelper.getWritableDatabase());
            // With the Session identity scope, greenDAO returns the same entity object for the
            // same key within this session, instead of a new copy on each load.
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AdCardSession getExposeHelper() {
        if (getSession() != null) {
            AdvertisementExposeDao origin = getSession().getAdvertisementExposeDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "AdvertisementExposeDao") : null;
        }
        return null;
    }

    public static AdCardSession getCardHelper() {
        if (getSession() != null) {
            AdvertisementCardDao origin = getSession().getAdvertisementCardDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "AdvertisementCardDao") : null;
        }
        return null;
    }

    public static AdCardSession getBlossomConfigHelper() {
        if (getSession() != null) {
            BlosoomConfigDao origin = getSession().getBlosoomConfigDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "BlossomConfigDao") : null;
        }
        return null;
    }

    public static AdCardSession getHybridImageHelper() {
        if (getSession() != null) {
            HybridAdLocalImageDao origin = getSession().getHybridAdLocalImageDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "HybridAdLocalImageDao") : null;
        }
        return null;
    }

    public static AdCardSession getPtrConfigHelper() {
        if (getSession() != null) {
            PTRConfigDao origin = getSession().getPTRConfigDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "PTRConfigDao") : null;
        }
        return null;
    }

    public static AdCardSession getPtrImageHelper() {
        if (getSession() != null) {
            PTRImageConfigDao origin = getSession().getPTRImageConfigDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "PTRImageDao") : null;
        }
        return null;
    }

    public static AdCardSession getDownloadFileHelper() {
        if (getSession() != null) {
            AdDownloadFileDao origin = getSession().getAdDownloadFileDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "AdDownloadFileDao") : null;
        }
        return null;
    }

    public static AdCardSession getChannelExposeHelper() {
        if (getSession() != null) {
            ChannelFloatingAdExposeRecordDao origin = getSession().getChannelFloatingAdExposeRecordDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "ChannelExposeRecordDao") : null;
        }
        return null;
    }

    /**
     * Lazy entry point for all helper getters. The first call runs initDatabase. If that failed,
     * each later call retries and returns null again until the database opens.
     */
    public static AdDaoSession getSession() {
        if (daoSession == null) {
            initDatabase();
        }
        return daoSession;
    }

    public static AdCardSession getSplashImageHelper() {
        if (getSession() != null) {
            SplashLocalImageDao origin = getSession().getSplashLocalImageDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "SplashLocalImageDao") : null;
        }
        return null;
    }

    public static AdCardSession getSplashConfigHelper() {
        if (getSession() != null) {
            SplashScreenConfigDao origin = getSession().getSplashScreenConfigDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "SplashScreenConfigDao") : null;
        }
        return null;
    }

    public static AdCardSession getFloatingExposeHelper() {
        if (getSession() != null) {
            FloatingAdExposeRecordDao origin = getSession().getFloatingAdExposeRecordDao();
            return isDaoReady(origin) ? new AdCardSession(origin, "FloatingAdExposeRecordDao") : null;
        }
        return null;
    }

    /**
     * A null DAO gives false. Only a StandardDatabase wrapper is inspected: a missing or closed
     * SQLiteDatabase gives false. For any other Database implementation the result stays true
     * without a check.
     */
    public static boolean isDaoReady(AbstractDao dao) {
        if (dao == null)
            return false;
        boolean isOpen = true;
        if (dao.getDatabase() instanceof StandardDatabase) {
            StandardDatabase standardDatabase = (StandardDatabase) dao.getDatabase();
            SQLiteDatabase sqLiteDatabase = standardDatabase.getSQLiteDatabase();
            isOpen = sqLiteDatabase != null && sqLiteDatabase.isOpen();
        }
        return isOpen;
    }
}
