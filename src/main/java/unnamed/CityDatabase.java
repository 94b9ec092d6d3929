/*
 * Gives access to a SQLite city database that ships as an app asset and is copied byte for byte
 * into the app's database directory. upgradeDatabase recopies the asset when no file opens or the
 * stored version differs from CITY_DB_VERSION. getDatabase lazily opens one shared readable handle
 * through CityDbHelper, queryCities runs name-prefix searches on it, and parseCity turns a cursor
 * row into a City.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import com.wellatro.news.data.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CityDatabase {

    private static final String CITY_TABLE_NAME = "city";
    private static final String CITY_NAME = "c_name";
    private static final String CITY_CID = "c_id";
    private static final String CITY_ID = "_id";
    private static final String LONGITUDE = "longitude";
    private static final String LATITUDE = "latitude";
    public static final String[] CITY_COLUMNS = {CITY_NAME, CITY_CID, LONGITUDE, LATITUDE, CITY_ID};
    private static final String DATABASE_NAME = "city.db";
    private static final int CITY_DB_VERSION = 7;

    /**
     * Shared readable handle, assigned only by the constructor and left null if opening fails;
     * volatile so the double-checked lock in getDatabase reads a fully published value.
     */
    public static volatile SQLiteDatabase database = null;

    public CityDatabase() {
        SQLiteOpenHelper helper = new CityDbHelper(ContextHolder4.getCurrentContext());
        try {
            database = helper.getReadableDatabase();
        } catch (SQLiteException e) {
            LogUtils3.logException(e);
        }
    }

    public static void copyCityDb() {
        InputStream in = null;
        FileOutputStream out = null;
        File databaseFile = null;

        try {
            //Open your local db as the input stream
            in = ContextHolder4.getCurrentContext().getAssets().open(DATABASE_NAME);
            databaseFile = ContextHolder4.getCurrentContext().getDatabasePath(DATABASE_NAME);
            //Open the empty db as the output stream
            out = new FileOutputStream(databaseFile);

            //Transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[4096];
            int length = 0;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            // SQLite could replay a leftover journal against the freshly copied file, so it is
            // deleted after the copy.
            File journal = new File(databaseFile.getAbsolutePath() + "-journal");
            if (journal.exists()) {
                //noinspection ResultOfMethodCallIgnored
                journal.delete();
            }
        } catch (IOException e) {
            LogUtils3.logException(e);
            // A failed copy should leave no partial file; if File.delete fails,
            // Context.deleteDatabase is tried instead.
            if (databaseFile != null && !databaseFile.delete()) {
                ContextHolder4.getCurrentContext().deleteDatabase(DATABASE_NAME);
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
    }

    /**
     * Synchronized so two callers cannot delete and copy at once. Example: a stored version of 6
     * is not 7, so the file is closed, deleted and replaced from the asset; a missing or
     * unopenable file is simply copied over.
     */
    public static synchronized void upgradeDatabase() {
        SQLiteDatabase db = openCityDatabase();
        if (db == null) {
            copyCityDb();
        } else if (db.getVersion() != CITY_DB_VERSION) {
            db.close();
            ContextHolder4.getCurrentContext().deleteDatabase(DATABASE_NAME);
            copyCityDb();
        } else {
            db.close();
        }
    }

    /**
     * The constructor stores the handle in the static field as a side effect, so the new instance
     * itself is thrown away.
     */
    public static SQLiteDatabase getDatabase() {
        if (database == null) {
            synchronized (CityDatabase.class) {
                if (database == null) {
                    new CityDatabase();
                    return database;
                }
            }
        }
        return database;
    }

    /**
     * Opens the file directly, read-write and without the helper; gives null when the file is
     * missing or the open throws.
     */
    public static SQLiteDatabase openCityDatabase() {
        SQLiteDatabase database = null;
        try {
            File file = ContextHolder4.getCurrentContext().getDatabasePath(DATABASE_NAME);
            if (file != null && file.exists()) {
                database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (SQLiteException e) {
            LogUtils3.logException(e);
        }
        return database;
    }


    /**
     * Returns null when no database is available or the query throws; otherwise the caller owns
     * the cursor and must close it.
     */
    public static Cursor queryCities(String name) {
        // open database
        SQLiteDatabase db = CityDatabase.getDatabase();
        if (db == null) {
            return null;
        }

        String where = null;
        String[] selectionArgs = null;

        if (name != null) {
            name = name.trim();
        }

        // A null or blank name leaves the selection empty and returns every city; otherwise "Ha"
        // becomes the bound argument "Ha%", a prefix LIKE match.
        if (name != null && !"".equals(name)) {
            where = CityDatabase.CITY_NAME + " LIKE ? ";
            selectionArgs = new String[]{
                    name + "%"
            };
        }
        try {
            return db.query(CITY_TABLE_NAME, CITY_COLUMNS, where, selectionArgs, null, null, null);
        } catch (Exception e) {
            LogUtils3.logException(e);
            return null;
        }
    }

    @Nullable
    public static City parseCity(Cursor cursor) {
        // Reads columns by position, relying on the CITY_COLUMNS order of name, cid, longitude,
        // latitude; _id at index 4 is not read. Returns null unless the cursor sits on a row.
        if (cursor == null || cursor.isAfterLast() || cursor.isBeforeFirst()) {
            return null;
        }
        City city = new City();
        city.cityName = cursor.getString(0);
        city.cityCid = cursor.getString(1);
        city.longitude = cursor.getString(2);
        city.latitude = cursor.getString(3);
        return city;
    }
}
