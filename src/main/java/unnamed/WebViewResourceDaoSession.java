/*
 * greenDAO session that holds the single DAO for WebViewResource rows, built from the shared
 * config map for the given database.
 */
package unnamed;

import com.wellatro.news.api.misc.resourcessupplier.WebViewResource;
import com.wellatro.news.api.misc.resourcessupplier.WebViewResourceDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class WebViewResourceDaoSession  extends AbstractDaoSession {
    public final DaoConfig webViewResourceDaoConfig;
    public final WebViewResourceDao webViewResourceDao;

    public WebViewResourceDaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(database);
        // Cloning gives this session its own config, so setting its identity scope leaves the map
        // entry unchanged for other sessions.
        this.webViewResourceDaoConfig = daoConfigMap.get(WebViewResourceDao.class).clone();
        this.webViewResourceDaoConfig.initIdentityScope(type);
        this.webViewResourceDao = new WebViewResourceDao(this.webViewResourceDaoConfig, this);
        // Registering lets the session's generic entity methods find this DAO for WebViewResource
        // objects.
        this.registerDao(WebViewResource.class, this.webViewResourceDao);
    }

    public WebViewResourceDao getWebViewResourceDao() {
        return this.webViewResourceDao;
    }
}
