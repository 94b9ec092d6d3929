/*
 * Registers the comic reading history and comic favorite DAOs with greenDAO and hands out sessions
 * over them. createAllTables and dropAllTables handle both tables in the same order, and
 * ComicOpenHelper calls createAllTables when the database is first created. DevOpenHelper meets
 * any version change by dropping both tables and recreating them, which discards all stored rows.
 * Every session shares this master's database and DAO configurations, and newSession() without
 * arguments uses session-scoped identity caching.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicFavoriteDao;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class ComicDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists lets this run on a database that already has the tables without failing on
        // them.
        ComicReadingHistoryDao.createTable(db, ifNotExists);
        ComicFavoriteDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ComicReadingHistoryDao.dropTable(db, ifExists);
        ComicFavoriteDao.dropTable(db, ifExists);
    }
    
    public static abstract class ComicOpenHelper extends DatabaseOpenHelper {
        public ComicOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because on a freshly created database the tables cannot already exist.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends ComicOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passes true so that tables missing from an older schema do not stop the drop;
            // onCreate then rebuilds both tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public ComicDaoMaster(SQLiteDatabase db) {
        // Wraps the raw platform database in greenDAO's Database interface before delegating.
        this(new StandardDatabase(db));
    }

    public ComicDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class must be registered here before any session can hand it out.
        registerDaoClass(ComicReadingHistoryDao.class);
        registerDaoClass(ComicFavoriteDao.class);
    }
    
    @Override
    public ComicDaoSession newSession() {
        return new ComicDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public ComicDaoSession newSession(IdentityScopeType type) {
        return new ComicDaoSession(db, type, daoConfigMap);
    }
    
}
