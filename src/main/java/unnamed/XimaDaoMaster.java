/*
 * greenDAO schema master at version 1 for three DAOs: albums, tracks and play history. Static
 * helpers create or drop the three tables in one fixed order. The open helpers create the tables
 * on first open, and DevOpenHelper rebuilds them on any upgrade. Constructing the master registers
 * each DAO class, and newSession hands the registered configs to a DaoSession.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.AlbumDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.TrackDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class XimaDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists is passed to each DAO's createTable to skip tables that already exist.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AlbumDao.createTable(db, ifNotExists);
        TrackDao.createTable(db, ifNotExists);
        PlayHistoryDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AlbumDao.dropTable(db, ifExists);
        TrackDao.dropTable(db, ifExists);
        PlayHistoryDao.dropTable(db, ifExists);
    }

    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SCHEMA_VERSION is the version handed to the helper; raising it is what triggers
            // onUpgrade on existing databases.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A fresh database has no tables, so no existence guard is requested.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping the tables and then calling onCreate recreates them empty, so every stored
            // album, track and play history row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public XimaDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public XimaDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlbumDao.class);
        registerDaoClass(TrackDao.class);
        registerDaoClass(PlayHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope; the overload takes any other scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
