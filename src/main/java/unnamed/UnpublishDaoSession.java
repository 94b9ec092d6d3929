/*
 * A greenDAO session for unpublished drafts that creates and registers three DAOs: plain,
 * picture-and-text, and emoji entries. For each DAO it copies the shared DaoConfig, sets up an
 * identity scope on the copy, builds the DAO on that copy with this session, and registers it
 * under its entity class. The getters return these same instances for the session's whole
 * lifetime.
 */
package unnamed;

import com.wellatro.news.ui.publishjoke.dao.Unpublish;
import com.wellatro.news.ui.publishjoke.dao.UnpublishDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmoji;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmojiDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWen;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWenDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class UnpublishDaoSession extends AbstractDaoSession {

    public final DaoConfig unpublishConfig;
    public final DaoConfig unpublishTuWenConfig;
    public final DaoConfig unpublishEmojiConfig;
    public final UnpublishDao unpublishDao;
    public final UnpublishTuWenDao unpublishTuWenDao;
    public final UnpublishEmojiDao unpublishEmojiDao;

    /**
     * daoConfigMap must contain a config for all three DAO classes; a missing entry fails at the
     * clone call below.
     */
    public UnpublishDaoSession(Database db, IdentityScopeType type,
                               Map<Class<? extends AbstractDao<?, ?>>,
                                       DaoConfig> daoConfigMap) {
        super(db);

        // The cloned config is given its own identity scope, so this session's entity cache stays
        // separate from the shared template config and from other sessions.
        unpublishConfig = daoConfigMap.get(UnpublishDao.class).clone();
        unpublishConfig.initIdentityScope(type);

        unpublishTuWenConfig = daoConfigMap.get(UnpublishTuWenDao.class).clone();
        unpublishTuWenConfig.initIdentityScope(type);

        unpublishEmojiConfig = daoConfigMap.get(UnpublishEmojiDao.class).clone();
        unpublishEmojiConfig.initIdentityScope(type);

        unpublishDao = new UnpublishDao(unpublishConfig, this);
        unpublishTuWenDao = new UnpublishTuWenDao(unpublishTuWenConfig, this);
        unpublishEmojiDao = new UnpublishEmojiDao(unpublishEmojiConfig, this);

        // Registration maps each entity class to its DAO, so the generic entity methods of
        // AbstractDaoSession can find the right DAO.
        registerDao(Unpublish.class, unpublishDao);
        registerDao(UnpublishTuWen.class, unpublishTuWenDao);
        registerDao(UnpublishEmoji.class, unpublishEmojiDao);
    }

    public UnpublishDao getUnpublishDao() {
        return unpublishDao;
    }

    public UnpublishEmojiDao getUnpublishEmojiDao() {
        return unpublishEmojiDao;
    }

    public UnpublishTuWenDao getUnpublishTuWenDao() {
        return unpublishTuWenDao;
    }
}
