/*
 * Wires the greenDAO schema for the ad data. The master registers twelve DAO classes against one
 * database at schema version 31 and hands out sessions that share that DAO configuration. Static
 * helpers create or drop every table in one fixed order. AdOpenHelper builds the tables when the
 * database file is first created. DevOpenHelper answers any version change by dropping every table
 * and building them again, so stored ad data does not survive an upgrade. The number 31 appears
 * both here and in AdOpenHelper, and the two must change together.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.AdvertisementExposeDao;
import com.wellatro.ad.data.BlosoomConfigDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;
import com.wellatro.ad.data.HybridAdLocalImageDao;
import com.wellatro.ad.data.JiLiAdCardDao;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfigDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AdDaoMaster extends AbstractDaoMaster {
    /**
     * Wraps a plain Android database in greenDAO's StandardDatabase, so both constructors end in
     * the same registration path.
     */
    public AdDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AdDaoMaster(Database db) {
        // Every DAO used through a session must be registered here. A DAO added to the schema but
        // left out of this list gets no entry in the daoConfigMap that sessions receive.
        super(db, 31);
        registerDaoClass(AdvertisementCardDao.class);
        registerDaoClass(AdDownloadFileDao.class);
        registerDaoClass(SplashScreenConfigDao.class);
        registerDaoClass(SplashLocalImageDao.class);
        registerDaoClass(HybridAdLocalImageDao.class);
        registerDaoClass(FloatingAdExposeRecordDao.class);
        registerDaoClass(ChannelFloatingAdExposeRecordDao.class);
        registerDaoClass(PTRConfigDao.class);
        registerDaoClass(BlosoomConfigDao.class);
        registerDaoClass(PTRImageConfigDao.class);
        registerDaoClass(AdvertisementExposeDao.class);
        registerDaoClass(JiLiAdCardDao.class);
    }

    @Override
    public AdDaoSession newSession() {
        // The default session uses the Session identity scope, so within one session repeated
        // loads of the same key return the same entity object.
        return new AdDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AdDaoSession newSession(IdentityScopeType type) {
        return new AdDaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its create statement fail.
        // onCreate passes false because it runs on a freshly created database.
        AdvertisementCardDao.createTable(db, ifNotExists);
        AdDownloadFileDao.createTable(db, ifNotExists);
        SplashScreenConfigDao.createTable(db, ifNotExists);
        SplashLocalImageDao.createTable(db, ifNotExists);
        HybridAdLocalImageDao.createTable(db, ifNotExists);
        FloatingAdExposeRecordDao.createTable(db, ifNotExists);
        ChannelFloatingAdExposeRecordDao.createTable(db, ifNotExists);
        PTRConfigDao.createTable(db, ifNotExists);
        BlosoomConfigDao.createTable(db, ifNotExists);
        PTRImageConfigDao.createTable(db, ifNotExists);
        AdvertisementExposeDao.createTable(db, ifNotExists);
        JiLiAdCardDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped instead of raising an error.
        // DevOpenHelper relies on this when an older schema lacks some of the twelve tables.
        AdvertisementCardDao.dropTable(db, ifExists);
        AdDownloadFileDao.dropTable(db, ifExists);
        SplashScreenConfigDao.dropTable(db, ifExists);
        SplashLocalImageDao.dropTable(db, ifExists);
        HybridAdLocalImageDao.dropTable(db, ifExists);
        FloatingAdExposeRecordDao.dropTable(db, ifExists);
        ChannelFloatingAdExposeRecordDao.dropTable(db, ifExists);
        PTRConfigDao.dropTable(db, ifExists);
        BlosoomConfigDao.dropTable(db, ifExists);
        PTRImageConfigDao.dropTable(db, ifExists);
        AdvertisementExposeDao.dropTable(db, ifExists);
        JiLiAdCardDao.dropTable(db, ifExists);
    }

    public static abstract class AdOpenHelper extends DatabaseOpenHelper {
        public AdOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Hands the same schema version 31 to the SQLite open helper. Opening a file with a
            // lower stored version leads to onUpgrade in a subclass.
            super(context, name, factory, 31);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 31");
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends AdOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop, then recreate: an upgrade from 30 to 31, for example, wipes all twelve tables
            // and rebuilds them empty through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
