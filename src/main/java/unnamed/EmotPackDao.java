/*
 * Maps emoticon pack records of type EmotPackInfo to and from the "zyeditorpack" table through the
 * shared DBAdapter handle. getColumns declares the schema, toContentValues and readInfo convert
 * between objects and rows, and queryAll, updateInfo and deleteInfo run the SQL. The overrides
 * with Object parameters cast to EmotPackInfo and forward to the typed methods. Failures are
 * caught inside each method and turned into a return value (an empty or partial list, null, 0 or
 * -1) instead of being thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.DatabaseHandle;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

import java.util.ArrayList;

public class EmotPackDao extends BaseDao {

    /**
     * Shared instance returned by getInstance; the field is not final, so it can be reassigned.
     */
    public static EmotPackDao INSTANCE = new EmotPackDao();

    @Override
    public ArrayList<DBAdapter.ColumnInfo> getColumns() {
        // Lists each column name with its SQL type, and id is an autoincrementing integer primary
        // key. These names must match the keys used in toContentValues and readInfo.
        ArrayList<DBAdapter.ColumnInfo> arrayList = new ArrayList<>();
        arrayList.add(new DBAdapter.ColumnInfo("id", "integer primary key autoincrement"));
        arrayList.add(new DBAdapter.ColumnInfo("name", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("support_entrace", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("type", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("pack_url", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("show_width", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("show_height", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("edit_width", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("edit_height", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("row", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("col", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("show_order", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("icon", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("desc1", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("desc2", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("base_price", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("amount", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("is_free", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("own", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("updated_time", "integer"));
        arrayList.add(new DBAdapter.ColumnInfo("ext1", "text"));
        arrayList.add(new DBAdapter.ColumnInfo("ext2", "text"));
        return arrayList;
    }

    public ArrayList<EmotPackInfo> queryAll() {
        ArrayList<EmotPackInfo> infoList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // Builds "select * from zyeditorpack order by show_order , id", so packs with equal
        // show_order keep id order.
        builder.append("select * from ").append(getTableName())
                .append(" order by ").append("show_order").append(" , ").append("id");

        Cursor cursor = null;
        try {
            cursor = getDatabase().execRawQuery(builder.toString());
            // A null or empty cursor gives an empty list. An exception is logged and returns the
            // rows gathered so far, and the finally block closes the cursor in every case.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    EmotPackInfo emotPackInfo = readInfo(cursor);
                    // Rows that readInfo cannot map come back as null and are left out.
                    if (emotPackInfo != null) {
                        infoList.add(emotPackInfo);
                    }
                }
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infoList;
    }

    public static EmotPackDao getInstance() {
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return "zyeditorpack";
    }

    @Override
    public long insertRecord(Object object) {
        return deleteInfo((EmotPackInfo) object);
    }

    public long deleteInfo(EmotPackInfo info) {
        // Deletes rows whose id equals info.id. Any exception, including a null info, is swallowed
        // without logging and leaves the result at -1.
        long result = -1;
        try {
            result = getDatabase().delete(getTableName(), "id=?", new String[]{String.valueOf(info.id)});
        } catch (Exception e) {
        }
        return result;
    }

    public ContentValues toContentValues(EmotPackInfo emotPackInfo) {
        // Writes every mapped field, including id, so an update rewrites id with its current
        // value. The order field is stored under show_order.
        ContentValues values = new ContentValues();
        values.put("id", emotPackInfo.id);
        values.put("name", emotPackInfo.name);
        values.put("support_entrace", emotPackInfo.support_entrace);
        values.put("type", emotPackInfo.type);
        values.put("pack_url", emotPackInfo.pack_url);
        values.put("show_width", emotPackInfo.show_width);
        values.put("show_height", emotPackInfo.show_height);
        values.put("edit_width", emotPackInfo.edit_width);
        values.put("edit_height", emotPackInfo.edit_height);
        values.put("row", emotPackInfo.row);
        values.put("col", emotPackInfo.col);
        values.put("show_order", emotPackInfo.order);
        values.put("icon", emotPackInfo.icon);
        values.put("desc1", emotPackInfo.desc1);
        values.put("desc2", emotPackInfo.desc2);
        values.put("base_price", emotPackInfo.base_price);
        values.put("amount", emotPackInfo.amount);
        values.put("is_free", emotPackInfo.is_free);
        values.put("own", emotPackInfo.own);
        values.put("updated_time", emotPackInfo.updated_time);
        return values;
    }

    @Override
    public long updateRecord(Object object) {
        return updateInfo((EmotPackInfo) object);
    }

    @Override
    public ContentValues toContentValues(Object object) {
        return toContentValues((EmotPackInfo) object);
    }

    @Override
    public DatabaseHandle getDatabase() {
        // Every operation goes through the single handle returned by DBAdapter.getInstance.
        return DBAdapter.getInstance();
    }

    @Override
    public Object readRecord(Cursor cursor) {
        return readInfo(cursor);
    }

    public long updateInfo(EmotPackInfo info) {
        // A null info returns 0 without touching the database, and a failed update is logged and
        // also returns 0.
        if (info == null)
            return 0;
        long result = 0;
        try {
            // Because info is typed EmotPackInfo, the typed overload is chosen, and the cast
            // leaves its result unchanged.
            result = getDatabase().update(getTableName(), (ContentValues) toContentValues(info),
                    "id=?", new String[]{String.valueOf(info.id)});
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }

    public EmotPackInfo readInfo(Cursor cursor) {
        // If a column is missing or a value cannot be read, the cursor throws; the exception is
        // logged and the row becomes null.
        try {
            EmotPackInfo info = new EmotPackInfo();
            info.id = cursor.getInt(cursor.getColumnIndex("id"));
            info.name = cursor.getString(cursor.getColumnIndex("name"));
            info.support_entrace = cursor.getString(cursor.getColumnIndex("support_entrace"));
            info.type = cursor.getInt(cursor.getColumnIndex("type"));
            info.pack_url = cursor.getString(cursor.getColumnIndex("pack_url"));
            info.show_width = cursor.getInt(cursor.getColumnIndex("show_width"));
            info.show_height = cursor.getInt(cursor.getColumnIndex("show_height"));
            info.edit_width = cursor.getInt(cursor.getColumnIndex("edit_width"));
            info.edit_height = cursor.getInt(cursor.getColumnIndex("edit_height"));
            info.row = cursor.getInt(cursor.getColumnIndex("row"));
            info.col = cursor.getInt(cursor.getColumnIndex("col"));
            // The show_order column fills the order field, the reverse of toContentValues.
            info.order = cursor.getInt(cursor.getColumnIndex("show_order"));
            info.icon = cursor.getString(cursor.getColumnIndex("icon"));
            info.desc1 = cursor.getString(cursor.getColumnIndex("desc1"));
            info.desc2 = cursor.getString(cursor.getColumnIndex("desc2"));
            info.base_price = cursor.getString(cursor.getColumnIndex("base_price"));
            info.amount = cursor.getString(cursor.getColumnIndex("amount"));
            info.is_free = cursor.getInt(cursor.getColumnIndex("is_free"));
            info.own = cursor.getInt(cursor.getColumnIndex("own"));
            info.updated_time = cursor.getLong(cursor.getColumnIndex("updated_time"));
            return info;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return null;
        }
    }

}
