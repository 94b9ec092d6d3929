/*
 * greenDAO schema for favorites at version 4, covering the favorite, tag and favorite-tag tables.
 * The master registers the three DAO classes and hands out sessions that share its database and
 * DAO configs. Static helpers create or drop all three tables together. The upgrade helper
 * rebuilds them on any version change by dropping everything, so stored favorites are lost.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class FavoriteDaoMaster extends AbstractDaoMaster {
  public FavoriteDaoMaster(SQLiteDatabase db) {
    this(new StandardDatabase(db));
  }

  public FavoriteDaoMaster(Database db) {
    // Version 4 must match the version BaseOpenHelper passes to the open helper and the one logged
    // in onCreate.
    super(db, 4);
    registerDaoClass(FavoriteDao.class);
    registerDaoClass(TagDao.class);
    registerDaoClass(FavoriteTagDao.class);
  }

  @Override
  public FavoriteDaoSession newSession() {
    // With Session scope, one entity instance per key is kept within each session.
    return new FavoriteDaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  @Override
  public FavoriteDaoSession newSession(IdentityScopeType type) {
    return new FavoriteDaoSession(db, type, daoConfigMap);
  }

  public static void createAllTables(Database db, boolean ifNotExists) {
    FavoriteDao.createTable(db, ifNotExists);
    TagDao.createTable(db, ifNotExists);
    FavoriteTagDao.createTable(db, ifNotExists);
  }

  public static void dropAllTables(Database db, boolean ifExists) {
    FavoriteDao.dropTable(db, ifExists);
    TagDao.dropTable(db, ifExists);
    FavoriteTagDao.dropTable(db, ifExists);
  }

  public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
    public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, 4);
    }

    @Override
    public void onCreate(Database db) {
      Log.i("greenDAO", "Creating tables for schema version 4");
      // false means the tables are created without IF NOT EXISTS, so this relies on them being
      // absent, as they are on first open or after a full drop.
      createAllTables(db, false);
    }
  }

  public static class UpgradeOpenHelper extends BaseOpenHelper {
    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context,name,factory);
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
      // The drop uses IF EXISTS, so a missing table does not make the upgrade fail before onCreate
      // rebuilds the empty tables.
      dropAllTables(db, true);
      onCreate(db);
    }
  }
}
