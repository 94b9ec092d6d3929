/*
 * Base for a SQLite table that maps items of type T to rows. Subclasses supply column names with
 * their SQL types and a conversion of one item into ContentValues. createTable builds and runs the
 * CREATE TABLE statement, and insertRow inserts one converted item.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public abstract class DatabaseTable<T> {

    public final String tableName;

    public DatabaseTable(String tableName) {
        this.tableName = tableName;
    }

    public abstract HashMap<String, String> getColumnDefinitions();

    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder createSql = new StringBuilder();
            createSql.append("CREATE TABLE ")
                    .append(tableName)
                    .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            HashMap<String, String> columnTypes = getColumnDefinitions();
            // If getColumnDefinitions returns null, no statement runs; any SQL error is printed
            // and swallowed.
            if (columnTypes != null) {
                // Column order follows HashMap iteration order, not the order the subclass added
                // them.
                for (String columnName : columnTypes.keySet()) {
                    createSql.append(columnName)
                            .append(" ")
                            .append(columnTypes.get(columnName))
                            .append(",");
                }
                // Removes the comma after the last column before the closing parenthesis.
                createSql.delete(createSql.length() - 1, createSql.length());
                createSql.append(")");
                db.execSQL(createSql.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract ContentValues toContentValues(T item);

    public void insertRow(SQLiteDatabase db, T item) {
        // A null database or item is ignored, and insert failures are logged rather than thrown.
        if (db != null && item != null) {
            try {
                ContentValues row = toContentValues(item);
                db.insert(tableName, null, row);
            } catch (Exception e) {
                NpthLog.warn(e);
            }
        }
    }
}
