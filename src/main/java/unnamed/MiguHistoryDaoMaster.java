package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the Migu play-history database ("migu_play_history.db", MiguHistoryDb): the
 * movie and channel history tables. It owns the DAO configs that every MiguHistoryDaoSession
 * shares.
 */
public class MiguHistoryDaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public MiguHistoryDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public MiguHistoryDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MiguMovieHistoryDao.class);
        registerDaoClass(MiguChannelHistoryDao.class);
    }

    @Override
    public MiguHistoryDaoSession newSession() {
        return new MiguHistoryDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public MiguHistoryDaoSession newSession(IdentityScopeType type) {
        return new MiguHistoryDaoSession(db, type, daoConfigMap);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        MiguMovieHistoryDao.createTable(db, ifNotExists);
        MiguChannelHistoryDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MiguMovieHistoryDao.dropTable(db, ifExists);
        MiguChannelHistoryDao.dropTable(db, ifExists);
    }

    /**
     * Opens the history database, builds both tables on creation and, the history being only a
     * cache of what was watched, rebuilds them empty on a schema change.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
