/*
 * greenDAO entry point for a version 1 schema with one table, WebViewResourceDao. It opens
 * sessions over the wrapped database, and its open helpers create the table on first open and
 * rebuild it on upgrade.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.news.api.misc.resourcessupplier.WebViewResourceDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class WebViewResourceDaoMaster extends AbstractDaoMaster {
   public WebViewResourceDaoMaster(SQLiteDatabase db) {
      // A raw SQLiteDatabase is wrapped in a StandardDatabase, so both constructors share one
      // path.
      this(new StandardDatabase(db));
   }

   public WebViewResourceDaoMaster(Database db) {
      super(db, 1);
      this.registerDaoClass(WebViewResourceDao.class);
   }

   @Override
   public WebViewResourceDaoSession newSession() {
      // Defaults to session-scoped identity, so within one session a row loaded twice maps to the
      // same entity object.
      return new WebViewResourceDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
   }

   @Override
   public WebViewResourceDaoSession newSession(IdentityScopeType type) {
      return new WebViewResourceDaoSession(this.db, type, this.daoConfigMap);
   }

   public static void createAllTables(Database db, boolean ifNotExists) {
      WebViewResourceDao.createTable(db, ifNotExists);
   }

   public static void dropAllTables(Database db, boolean ifExists) {
      WebViewResourceDao.dropTable(db, ifExists);
   }

   public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
      public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
         super(context, name, factory, 1);
      }

      @Override
      public void onCreate(Database db) {
         Log.i("greenDAO", "Creating tables for schema version 1");
         // ifNotExists is false, so the table is expected to be absent, as on a fresh database.
         WebViewResourceDaoMaster.createAllTables(db, false);
      }
   }

   public static class UpgradeOpenHelper extends SchemaOpenHelper {
      public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
         super(context, name, factory);
      }

      @Override
      public void onUpgrade(Database db, int oldVersion, int newVersion) {
         Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
         // An upgrade drops the table and recreates it empty, so every stored row is lost.
         WebViewResourceDaoMaster.dropAllTables(db, true);
         this.onCreate(db);
      }
   }
}
