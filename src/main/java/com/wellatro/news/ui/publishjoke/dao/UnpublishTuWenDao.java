/*
 * Maps UnpublishTuWen objects to the UNPUBLISH_TU_WEN table, which has no primary key, so the key
 * type is Void and every key method reports none. createTable and dropTable manage the schema.
 * bindValues writes update_ts, order, data and extra_info to parameters 1 to 4, and readEntity
 * reads them from cursor positions offset to offset+3 in that same order. The two optional
 * columns, data and extra_info, go through null checks on both the write and the read path, while
 * the two integers are always present.
 */
package com.wellatro.news.ui.publishjoke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.UnpublishDaoSession;

public class UnpublishTuWenDao extends AbstractDao<UnpublishTuWen, Void> {

    public static final String TABLENAME = "UNPUBLISH_TU_WEN";

    public UnpublishTuWenDao(DaoConfig config, UnpublishDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORDER is an SQL keyword, so the double quotes around each column name are what let it be
        // used as a column.
        db.execSQL("CREATE TABLE " + constraint + "\"UNPUBLISH_TU_WEN\" (" +
                "\"UPDATE_TS\" INTEGER NOT NULL ," + // 0: update_ts
                "\"ORDER\" INTEGER NOT NULL ," + // 1: order
                "\"DATA\" BLOB," + // 2: data
                "\"EXTRA_INFO\" TEXT);"); // 3: extra_info
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH_TU_WEN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UnpublishTuWen entity) {
        // Clearing first keeps a null data or extra_info from inheriting a value bound for the
        // previous entity on this reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getOrder());

        byte[] data = entity.getData();
        // A null array is left unbound, so it is stored as NULL.
        if (data != null) {
            stmt.bindBlob(3, data);
        }

        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(4, extra_info);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UnpublishTuWen entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getOrder());

        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }

        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(4, extra_info);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public UnpublishTuWen readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL DATA or EXTRA_INFO cells into Java null; the two NOT NULL
        // integers are read directly.
        UnpublishTuWen entity = new UnpublishTuWen(
                cursor.getLong(offset + 0), // update_ts
                cursor.getInt(offset + 1), // order
                cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // data
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // extra_info
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UnpublishTuWen entity, int offset) {
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        entity.setOrder(cursor.getInt(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setExtra_info(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Void updateKeyAfterInsert(UnpublishTuWen entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(UnpublishTuWen entity) {
        return null;
    }

    @Override
    public boolean hasKey(UnpublishTuWen entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Ordinals match the cursor positions in readEntity; no property is flagged as the primary
     * key.
     */
    public static class Properties {
        public final static Property Update_ts = new Property(0, long.class, "update_ts", false, "UPDATE_TS");
        public final static Property Order = new Property(1, int.class, "order", false, "ORDER");
        public final static Property Data = new Property(2, byte[].class, "data", false, "DATA");
        public final static Property Extra_info = new Property(3, String.class, "extra_info", false, "EXTRA_INFO");
    }

}
