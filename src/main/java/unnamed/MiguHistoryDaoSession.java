/*
 * greenDAO session that owns the DAOs for movie and channel history. For each DAO, the constructor
 * copies its configuration out of the supplied map and applies the requested identity scope to the
 * copy. It then builds the DAO on that copy and registers it under its entity class, so the
 * session's generic entity operations can find it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistoryDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class MiguHistoryDaoSession extends AbstractDaoSession {

    public final DaoConfig movieHistoryConfig;
    public final DaoConfig channelHistoryConfig;

    public final MiguMovieHistoryDao movieHistoryDao;
    public final MiguChannelHistoryDao channelHistoryDao;

    public MiguHistoryDaoSession(Database db, IdentityScopeType type,
                                 Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning lets the identity scope set here act on this session's copy rather than on the
        // config held in the map. A map lacking either DAO class makes this constructor throw.
        movieHistoryConfig = daoConfigMap.get(MiguMovieHistoryDao.class).clone();
        movieHistoryConfig.initIdentityScope(type);

        channelHistoryConfig = daoConfigMap.get(MiguChannelHistoryDao.class).clone();
        channelHistoryConfig.initIdentityScope(type);

        movieHistoryDao = new MiguMovieHistoryDao(movieHistoryConfig, this);
        channelHistoryDao = new MiguChannelHistoryDao(channelHistoryConfig, this);

        // Each entity class is tied to its DAO, and the getters below return these same instances.
        registerDao(MiguMovieHistory.class, movieHistoryDao);
        registerDao(MiguChannelHistory.class, channelHistoryDao);
    }

    public MiguChannelHistoryDao getMiguChannelHistoryDao() {
        return channelHistoryDao;
    }

    public MiguMovieHistoryDao getMiguMovieHistoryDao() {
        return movieHistoryDao;
    }
}
