package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

public class NpthLogDbHelper extends SQLiteOpenHelper {

    public NpthLogDbHelper(@Nullable Context context) {
        // Opens "npth_log.db" at schema version 1. onCreate builds the tables only when the file
        // is first created.
        super(context, "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new LogTableCreator().createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
