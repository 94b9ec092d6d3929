/*
 * Lazily opens the favorites database, keeps one shared session and wraps each requested DAO in a
 * fresh AdCardSession. Callers get null when the session could not be built or the DAO is missing.
 */
package unnamed;

import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class FavoriteDaoProvider {
    public static DaoSession2 daoSession;
    public static FavoriteDaoMaster daoMaster;
    public static FavoriteDaoMaster.UpgradeOpenHelper openHelper;

    public static DaoSession2 getDaoSession() {
        // A failed init leaves daoSession null, so each later call tries initDaoSession again.
        if (daoSession == null) {
            initDaoSession();
        }
        return daoSession;
    }

    public static AdCardSession getFavoriteDao() {
        DaoSession2 session = getDaoSession();
        if (session != null) {
            FavoriteDao dao = session.getFavoriteDao();
            // Each call wraps the DAO in a new AdCardSession labelled with its name.
            return dao != null ? new AdCardSession(dao, "FavoriteDao") : null;
        }
        return null;
    }

    public static AdCardSession getFavoriteTagDao() {
        DaoSession2 session = getDaoSession();
        if (session != null) {
            FavoriteTagDao dao = session.getFavoriteTagDao();
            return dao != null ? new AdCardSession(dao, "FavoriteTagDao") : null;
        }
        return null;
    }

    public static AdCardSession getTagDao() {
        DaoSession2 session = getDaoSession();
        if (session != null) {
            TagDao dao = session.getTagDao();
            return dao != null ? new AdCardSession(dao, "TagDao") : null;
        }
        return null;
    }

    // 初始化失败时只打印异常，session 保持为 null
    public static void initDaoSession() {
        try {
            // Fields are set in order, so an exception after the helper is built leaves openHelper
            // set while daoSession stays null.
            openHelper = new FavoriteDaoMaster.UpgradeOpenHelper(ContextHolder4.getCurrentContext(), "favorites.db", null);
            daoMaster = new FavoriteDaoMaster(openHelper.getWritableDatabase());
            // Session identity scope makes the session cache loaded entities by key and return the
            // same instance for repeated loads.
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
