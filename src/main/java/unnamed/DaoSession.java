package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.Album;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.AlbumDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistory;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.Track;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.TrackDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session of the audio (Xima) database that XimaDaoMaster opens: the album, track and
 * play-history DAOs, each with its own copy of the master's config in the session's identity
 * scope.
 */
public class DaoSession extends AbstractDaoSession {

    public final DaoConfig albumDaoConfig;
    public final DaoConfig trackDaoConfig;
    public final DaoConfig playHistoryDaoConfig;

    public final AlbumDao albumDao;
    public final TrackDao trackDao;
    public final PlayHistoryDao playHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        albumDaoConfig.initIdentityScope(type);
        trackDaoConfig = daoConfigMap.get(TrackDao.class).clone();
        trackDaoConfig.initIdentityScope(type);
        playHistoryDaoConfig = daoConfigMap.get(PlayHistoryDao.class).clone();
        playHistoryDaoConfig.initIdentityScope(type);

        albumDao = new AlbumDao(albumDaoConfig, this);
        trackDao = new TrackDao(trackDaoConfig, this);
        playHistoryDao = new PlayHistoryDao(playHistoryDaoConfig, this);

        registerDao(Album.class, albumDao);
        registerDao(Track.class, trackDao);
        registerDao(PlayHistory.class, playHistoryDao);
    }

    public AlbumDao getAlbumDao() {
        return albumDao;
    }

    public TrackDao getTrackDao() {
        return trackDao;
    }

    public PlayHistoryDao getPlayHistoryDao() {
        return playHistoryDao;
    }
}
