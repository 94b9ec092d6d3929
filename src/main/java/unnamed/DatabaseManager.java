/*
 * Lazily created singleton that owns the log database and a LogTableCreator used to insert cache
 * items and to check whether a URL is stored. Until init runs, cacheTable is null, so save does
 * nothing and contains returns false.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

    public SQLiteDatabase database;
    public LogTableCreator cacheTable;

    public static volatile DatabaseManager instance;

    /**
     * Double-checked locking; instance is volatile, so a thread that skips the lock still sees a
     * fully built object.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        try {
            NpthLogDbHelper dbHelper = new NpthLogDbHelper(context);
            database = dbHelper.getWritableDatabase();
        } catch (Throwable e) {
            NpthLog.warn(e);
        }
        cacheTable = new LogTableCreator();
    }

    public synchronized void save(CacheItem cacheItem) {
        if (cacheTable != null) {
            cacheTable.insert(database, cacheItem);
        }
    }

    public synchronized boolean contains(String url) {
        if (cacheTable != null) {
            return cacheTable.exists(database, url);
        }
        return false;
    }
}
