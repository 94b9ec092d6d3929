package unnamed;

import android.content.Context;

import com.wellatro.news.ui.publishjoke.dao.UnpublishDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmojiDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWenDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the drafts database (unpublished posts: the draft, its emoji and its picture-text items) for
 * UnpublishRepository, which asks for the DAOs at the start of each operation and calls release
 * when it is done, so the database is not held open between operations. A DAO is null when the
 * database cannot be opened.
 */
public final class UnpublishDaoProvider {

    private static final String DB_NAME = "unpublish.db";
    private static final int SCHEMA_VERSION = 1;

    private static OpenHelper helper;
    private static UnpublishDaoSession session;

    private UnpublishDaoProvider() {
    }

    public static synchronized AbstractDao getUnpublishDao() {
        UnpublishDaoSession s = open();
        return s == null ? null : s.getUnpublishDao();
    }

    public static synchronized AbstractDao getEmojiDao() {
        UnpublishDaoSession s = open();
        return s == null ? null : s.getUnpublishEmojiDao();
    }

    public static synchronized AbstractDao getTuWenDao() {
        UnpublishDaoSession s = open();
        return s == null ? null : s.getUnpublishTuWenDao();
    }

    /**
     * Closes the database; the next DAO request opens it again.
     */
    public static synchronized void release() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        session = null;
    }

    private static UnpublishDaoSession open() {
        if (session != null) {
            return session;
        }
        try {
            helper = new OpenHelper(ContextHolder4.getContext());
            session = new Master(helper.getWritableDb()).newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            // The failure is logged; callers see null DAOs.
            LogUtils3.logException(e);
            release();
        }
        return session;
    }

    /** greenDAO master of the three draft tables. */
    private static final class Master extends AbstractDaoMaster {
        Master(Database db) {
            super(db, SCHEMA_VERSION);
            registerDaoClass(UnpublishDao.class);
            registerDaoClass(UnpublishEmojiDao.class);
            registerDaoClass(UnpublishTuWenDao.class);
        }

        @Override
        public UnpublishDaoSession newSession() {
            return newSession(IdentityScopeType.Session);
        }

        @Override
        public UnpublishDaoSession newSession(IdentityScopeType type) {
            return new UnpublishDaoSession(db, type, daoConfigMap);
        }
    }

    /** Creates the tables on first open; the schema has a single version so far. */
    private static final class OpenHelper extends DatabaseOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            UnpublishDao.createTable(db, false);
            UnpublishEmojiDao.createTable(db, false);
            UnpublishTuWenDao.createTable(db, false);
        }
    }
}
