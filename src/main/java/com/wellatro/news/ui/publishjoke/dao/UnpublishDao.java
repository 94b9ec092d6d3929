/*
 * Maps Unpublish objects to the UNPUBLISH table through greenDAO's AbstractDao, keyed by the long
 * update_ts. createTable and dropTable manage the schema, the bindValues pair copies an entity
 * into a reused insert or update statement, and the readEntity pair rebuilds an entity from a
 * cursor row. All of them share one column order: update_ts, type, content_string, location,
 * extra_info. Cursor positions count from offset and statement parameters from 1, matching the
 * Properties ordinals.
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

public class UnpublishDao extends AbstractDao<Unpublish, Long> {

    public static final String TABLENAME = "UNPUBLISH";

    public UnpublishDao(DaoConfig config, UnpublishDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNPUBLISH\" (" +
                "\"UPDATE_TS\" INTEGER PRIMARY KEY NOT NULL ," + // 0: update_ts
                "\"TYPE\" TEXT NOT NULL ," + // 1: type
                "\"CONTENT_STRING\" TEXT," + // 2: content_string
                "\"LOCATION\" BLOB," + // 3: location
                "\"EXTRA_INFO\" TEXT);"); // 4: extra_info
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Unpublish entity) {
        // Statements are reused across entities, so clearing first makes any null optional field
        // below bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        // Bound without a null check because TYPE is NOT NULL; type must be set before the entity
        // is written.
        stmt.bindString(2, entity.getType());

        String content_string = entity.getContent_string();
        if (content_string != null) {
            stmt.bindString(3, content_string);
        }

        byte[] location = entity.getLocation();
        if (location != null) {
            stmt.bindBlob(4, location);
        }

        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(5, extra_info);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Unpublish entity) {
        // Mirrors the DatabaseStatement variant for a raw Android SQLiteStatement; keep the two in
        // step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindString(2, entity.getType());

        String content_string = entity.getContent_string();
        if (content_string != null) {
            stmt.bindString(3, content_string);
        }

        byte[] location = entity.getLocation();
        if (location != null) {
            stmt.bindBlob(4, location);
        }

        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(5, extra_info);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with offset 0, update_ts is
        // column 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Unpublish readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first and mapped to Java null; type and
        // update_ts are NOT NULL, so they are read without a check.
        Unpublish entity = new Unpublish(
                cursor.getLong(offset + 0), // update_ts
                cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content_string
                cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // location
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // extra_info
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Unpublish entity, int offset) {
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setContent_string(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setExtra_info(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(Unpublish entity, long rowId) {
        // UPDATE_TS is an INTEGER PRIMARY KEY, so SQLite uses it as the row id; inserting an
        // entity with update_ts 42 returns rowId 42, and this write leaves the field unchanged.
        entity.setUpdate_ts(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Unpublish entity) {
        if (entity != null) {
            return entity.getUpdate_ts();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Unpublish entity) {
        // Never returns normally: throwUnsupportedKey always throws UnsupportedOperationException,
        // so any path that asks hasKey on this DAO ends in that exception.
        return throwUnsupportedKey(entity);
    }

    public boolean throwUnsupportedKey(Unpublish entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Update_ts = new Property(0, long.class, "update_ts", true, "UPDATE_TS");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content_string = new Property(2, String.class, "content_string", false, "CONTENT_STRING");
        public final static Property Location = new Property(3, byte[].class, "location", false, "LOCATION");
        public final static Property Extra_info = new Property(4, String.class, "extra_info", false, "EXTRA_INFO");
    }

}
