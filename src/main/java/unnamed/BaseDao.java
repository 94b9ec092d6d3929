package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.DatabaseHandle;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for DAOs. Subclasses supply the database, the table name, the
 * columns and the conversion of records to ContentValues; this class inserts
 * single rows or lists, deletes rows and creates the table.
 */
public abstract class BaseDao<T> {
    // common columns
    public static final String ID_COLUMN = "_id";
    /**
     * Type for the shared _id column, an autoincrementing integer primary key.
     */
    public static final String ID_COLUMN_TYPE = "integer primary key autoincrement";

    public static final int STATUS_UNSYNCED = 0;
    public static final int STATUS_SYNCED = 1;


    public abstract DatabaseHandle getDatabase();
    public abstract long insertRecord(T t);
    public abstract T readRecord(Cursor c);
    public abstract ContentValues toContentValues(T t);

    /**
     * @return name of the table.
     */
    public abstract String getTableName();

    /**
     * @return Columns of table who payload data type is T
     */
    public abstract ArrayList<DBAdapter.ColumnInfo> getColumns();

    /**
     * @return Index build statement if has any index else null
     */
    public String getIndexSql() { return null; }

    /**
     * Inserts the object as a new row when updating it matched no record.
     *
     * @return row id of the inserted row, or -1 if nothing was inserted.
     */
    public long insertIfAbsent(T t) {
        // Updates first and inserts only when the update matched 0 rows. Returns -1 when a row was
        // updated or when an exception was logged.
        long id = -1;

        try {
            long count = updateRecord(t);
            if (count == 0) {
                id = getDatabase().insert(getTableName(), null, toContentValues(t));
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        return id;
    }

    /**
     * Updates the record of an object.
     *
     * @return count of updated records.
     */
    public abstract long updateRecord(T t);

    /**
     * Inserts all objects of the ArrayList<T> within one transaction.
     */
    public long insertAll(ArrayList<T> list) {
        DatabaseHandle db = getDatabase();
        if (list == null || list.size() == 0 || db == null) {
            return -1;
        }

        // All rows go in one transaction. insertIfAbsent catches its own exceptions, so a failing
        // row does not stop the rest. Always returns -1.
        try {
            db.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                T obj = list.get(i);
                insertIfAbsent(obj);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            db.endTransaction();
        }
        return -1;
    }

    /**
     * Updates all objects of the List<T> within one transaction.
     */
    public long updateList(List<T> list) {
        DatabaseHandle db = getDatabase();
        if (list == null || list.size() == 0 || db == null) {
            return -1;
        }
        try {
            // An exception from updateRecord ends the loop and skips setTransactionSuccessful.
            // Always returns -1.
            db.beginTransaction();

            for (int i = 0; i < list.size(); i++) {
                T t = list.get(i);
                updateRecord(t);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            db.endTransaction();
        }
        return -1;
    }

    /**
     * Delete data
     *
     * @param selection       A filter declaring which rows to delete, formatted as an SQL
     *                        WHERE clause
     * @param selectionArgs   Selection arguments
     * @return count of deleted records.
     */
    public long deleteRows(String selection, String[] selectionArgs) {
        // Returns 0 when there is no database or the delete throws.
        DatabaseHandle db = getDatabase();
        long count = 0;
        if (db == null)
            return 0;
        try {
            count = db.delete(getTableName(), selection, selectionArgs);
        } catch (Exception e) {
            LOG.e(e);
        }
        return count;
    }

    /**
     * Method that returns a string of sql for creating the table
     */
    public String buildCreateTableSql() {
        // Example: columns (_id, integer primary key autoincrement) and (name, text) on table T
        // give "create table if not exists T (_id integer primary key autoincrement,name text);".
        ArrayList<DBAdapter.ColumnInfo> columns = getColumns();
        if (columns == null) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        result.append("create table if not exists ");
        result.append(getTableName());
        result.append(" (");
        int count = columns.size();
        for (int i = 0; i < count; i++) {
            DBAdapter.ColumnInfo columInfo = columns.get(i);
            if (columInfo != null) {
                result.append(columInfo.name).append(" ").append(columInfo.type);
                if (i != count - 1) {
                    result.append(",");
                }
            }
        }
        result.append(");");
        return result.toString();
    }

    /**
     * create table if it isn't exists.
     */
    public void createTable() {
        // Creates the table, then the index if getIndexSql returns a non-empty statement. Errors
        // are only logged.
        try {
            DatabaseHandle db = getDatabase();

            db.execSQL(buildCreateTableSql());

            final String indexSql = getIndexSql();
            if (!StringUtils2.isEmpty(indexSql)) {
                db.execSQL(indexSql);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
