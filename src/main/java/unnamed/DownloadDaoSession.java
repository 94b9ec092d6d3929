/*
 * greenDAO session that clones the DownloadEntityDao config from the supplied map, sets the copy's
 * identity scope to the given type, builds the DAO over it, and registers the DAO under
 * ArticleRecord.class.
 */
package unnamed;

import com.wellatro.yddownload.data.DownloadEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadDaoSession extends AbstractDaoSession {

    public final DaoConfig daoConfig;

    public final DownloadEntityDao downloadEntityDao;

    public DownloadDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for DownloadEntityDao.class, because clone is called on
        // whatever get returns.
        daoConfig = daoConfigMap.get(DownloadEntityDao.class).clone();
        daoConfig.initIdentityScope(type);

        downloadEntityDao = new DownloadEntityDao(daoConfig, this);

        registerDao(ArticleRecord.class, downloadEntityDao);
    }

    public DownloadEntityDao getDownloadEntityDao() {
        return downloadEntityDao;
    }

}
