/*
 * Stores editor emoticon entries (EmotInfo) in the zyeditoremot SQLite table through the BaseDao
 * hooks, which supply the table name, column schema, database handle and row conversion. Reads go
 * through queryAll, which orders rows and turns each cursor row into an EmotInfo via readRow,
 * skipping rows that fail to convert. Writes build ContentValues and match rows by id. The ext1
 * column carries the validity flag, so rows whose ext1 is '0' are left out of queryAll. One shared
 * instance is exposed through INSTANCE and getInstance.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.DatabaseHandle;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;

import java.util.ArrayList;

public class EmotionDao extends BaseDao {
    /**
     * Created eagerly at class load; the field is public and non-final, so getInstance returns
     * whatever it currently holds.
     */
    public static EmotionDao INSTANCE = new EmotionDao();
    public static EmotionDao getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "zyeditoremot";
    }

    @Override
    public ArrayList<DBAdapter.ColumnInfo> getColumns() {
        ArrayList<DBAdapter.ColumnInfo> list = new ArrayList<>();
        list.add(new DBAdapter.ColumnInfo("id", "integer primary key autoincrement"));
        list.add(new DBAdapter.ColumnInfo("pack_id", "integer"));
        list.add(new DBAdapter.ColumnInfo("name", "text"));
        list.add(new DBAdapter.ColumnInfo("show_order", "integer"));
        list.add(new DBAdapter.ColumnInfo("sticker_url", "text"));
        list.add(new DBAdapter.ColumnInfo("style", "integer"));
        list.add(new DBAdapter.ColumnInfo("row", "integer"));
        list.add(new DBAdapter.ColumnInfo("sticker_str", "text"));
        list.add(new DBAdapter.ColumnInfo("updated_time", "integer"));
        list.add(new DBAdapter.ColumnInfo("ext1", "text"));
        list.add(new DBAdapter.ColumnInfo("ext2", "text"));
        return list;
    }

    @Override
    public DatabaseHandle getDatabase() {
        return DBAdapter.getInstance();
    }

    @Override
    public Object readRecord(Cursor cursor) {
        return readRow(cursor);
    }

    @Override
    public long insertRecord(Object arg) {
        return delete2((EmotInfo) arg);
    }

    @Override
    public long updateRecord(Object arg) {
        return update2((EmotInfo) arg);
    }

    @Override
    public ContentValues toContentValues(Object arg) {
        return toContentValues((EmotInfo) arg);
    }

    /**
     * Returns an empty list when no rows exist or the query fails; if an exception occurs
     * mid-scan, the rows read so far are kept and the error is only logged.
     */
    public ArrayList<EmotInfo> queryAll() {
        ArrayList<EmotInfo> list = new ArrayList<>();
        // Rows with a null ext1 count as valid, so older rows that never set the flag still
        // appear; the order is pack, then show_order, then id as a tie-breaker.
        String sql = "select * from " + "zyeditoremot"
                + " where " + "ext1" + " is null or " + "ext1" + "!='0' "
                + " order by " + "pack_id" + ", " + "show_order" + ", " + "id";
        Cursor c = null;
        try {
            c = getDatabase().execRawQuery(sql);
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    EmotInfo item = readRow(c);
                    // readRow yields null for a row it could not convert, and that row is dropped
                    // instead of aborting the whole scan.
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            // The cursor is closed in finally so it is released on both the success and the
            // exception path.
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * The id is included, so an update rewrites the same id; the valid flag written into ext1 is
     * what readRow and the queryAll filter read back.
     */
    public ContentValues toContentValues(EmotInfo data) {
        ContentValues cv = new ContentValues();
        cv.put("id", data.id);
        cv.put("pack_id", data.pack_id);
        cv.put("name", data.name);
        cv.put("show_order", data.order);
        cv.put("sticker_url", data.sticker_url);
        cv.put("style", data.style);
        cv.put("row", data.row);
        cv.put("sticker_str", data.sticker_str);
        cv.put("updated_time", data.updated_time);
        cv.put("ext1", data.valid);
        return cv;
    }

    /**
     * Columns are looked up by name, so the column order of select * does not matter. Any
     * exception while reading logs the message and returns null instead of a partial EmotInfo.
     */
    public EmotInfo readRow(Cursor c) {
        try {
            int columnIndex = 0;
            EmotInfo data = new EmotInfo();
            columnIndex = c.getColumnIndex("id");
            data.id = c.getInt(columnIndex);
            columnIndex = c.getColumnIndex("pack_id");
            data.pack_id = c.getInt(columnIndex);
            columnIndex = c.getColumnIndex("name");
            data.name = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("show_order");
            data.order = c.getInt(columnIndex);
            columnIndex = c.getColumnIndex("sticker_url");
            data.sticker_url = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("style");
            data.style = c.getInt(columnIndex);
            columnIndex = c.getColumnIndex("row");
            data.row = c.getInt(columnIndex);
            columnIndex = c.getColumnIndex("sticker_str");
            data.sticker_str = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("updated_time");
            data.updated_time = c.getLong(columnIndex);
            columnIndex = c.getColumnIndex("ext1");
            String ext1 = c.getString(columnIndex);
            // "0" in ext1 marks an invalid entry
            data.valid = !StringUtils2.isEmpty(ext1) && "0".equals(ext1) ? 0 : 1;
            return data;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return null;
        }
    }

    /**
     * Deletes by id only. Returns the delete call's result, or -1 if it throws, because the
     * exception is swallowed without logging.
     */
    public long delete2(EmotInfo data) {
        long result = -1L;
        try {
            result = getDatabase().delete(getTableName(), "id=?",
                    new String[]{String.valueOf(data.id)});
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns 0 for null input or a failed update; otherwise returns the database handle's update
     * result for the row matching data.id.
     */
    public long update2(EmotInfo data) {
        if (data == null) {
            return 0;
        }
        try {
            return getDatabase().update(getTableName(), toContentValues(data), "id=?", new String[]{String.valueOf(data.id)});
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return 0;
        }
    }
}
