/*
 * Opens the app-wide "cloud.db" SQLite database using the application instance as its Context. On
 * first creation it builds the cloud book table from the SQL that CloudBookDb supplies.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;

public class CloudDbHelper extends SQLiteOpenHelper {

    /**
     * Evaluates to 10; SQLiteOpenHelper compares it with the version stored in the file to decide
     * between onCreate and onUpgrade.
     */
    private static final int DB_VERSION = 9 + 1;

    public CloudDbHelper() {
        super(IreaderApplication.getInstance(), "cloud.db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CloudBookDb.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
