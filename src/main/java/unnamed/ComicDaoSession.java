/*
 * greenDAO session for two entities, reading history and favorites. For each one, the constructor
 * copies the DAO config from the supplied map, initialises that copy's identity scope with the
 * given type, creates the DAO bound to this session, and registers it under its entity class. Only
 * the reading-history DAO has a getter; the favorites DAO is reachable through its public field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicFavorite;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicFavoriteDao;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ComicDaoSession extends AbstractDaoSession {

    public final DaoConfig comicReadingHistoryDaoConfig;
    public final DaoConfig comicFavoriteDaoConfig;

    public final ComicReadingHistoryDao comicReadingHistoryDao;
    public final ComicFavoriteDao comicFavoriteDao;

    public ComicDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so that initIdentityScope sets up a scope on this session's own
        // copy rather than on the config held in the shared map. If the map has no entry for the
        // DAO class, get returns null and the clone call throws a NullPointerException.
        comicReadingHistoryDaoConfig = daoConfigMap.get(ComicReadingHistoryDao.class).clone();
        comicReadingHistoryDaoConfig.initIdentityScope(type);

        comicFavoriteDaoConfig = daoConfigMap.get(ComicFavoriteDao.class).clone();
        comicFavoriteDaoConfig.initIdentityScope(type);

        comicReadingHistoryDao = new ComicReadingHistoryDao(comicReadingHistoryDaoConfig, this);
        comicFavoriteDao = new ComicFavoriteDao(comicFavoriteDaoConfig, this);

        // Registration lets the base session's generic entity operations find the right DAO from
        // an entity's class.
        registerDao(ComicReadingHistory.class, comicReadingHistoryDao);
        registerDao(ComicFavorite.class, comicFavoriteDao);
    }

    public ComicReadingHistoryDao getComicReadingHistoryDao() {
        return comicReadingHistoryDao;
    }

}
