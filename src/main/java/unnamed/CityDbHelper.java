/*
 * Opens the SQLite file city.db at schema version 7. Every lifecycle callback is empty, so no
 * tables are made or migrated.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityDbHelper extends SQLiteOpenHelper {

    public CityDbHelper(Context context) {
        super(context, "city.db", null, 7);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    /**
     * Overriding this replaces the framework's default downgrade failure, so the version change
     * goes through.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
