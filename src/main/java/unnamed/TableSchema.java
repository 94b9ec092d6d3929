/*
 * Contract for a SQLite table: its name and how to create it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface TableSchema {
    public String getTableName();

    public void createTable(SQLiteDatabase db);
}
