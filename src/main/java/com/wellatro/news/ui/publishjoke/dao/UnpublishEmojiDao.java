/*
 * Maps UnpublishEmoji objects to the UNPUBLISH_EMOJI table, which has no primary key, so the DAO's
 * key type is Void. bindValues copies update_ts, pos_start and pos_end into statement parameters 1
 * to 3. readEntity reads them back from cursor positions offset to offset+2 in the same order. The
 * key methods all report that there is no key, so rows are identified by their column values, for
 * example through Properties in a query.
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

public class UnpublishEmojiDao extends AbstractDao<UnpublishEmoji, Void> {

    public static final String TABLENAME = "UNPUBLISH_EMOJI";

    public UnpublishEmojiDao(DaoConfig config, UnpublishDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three columns are NOT NULL and none is unique, so duplicate rows with identical
        // values are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"UNPUBLISH_EMOJI\" (" +
                "\"UPDATE_TS\" INTEGER NOT NULL ," + // 0: update_ts
                "\"POS_START\" INTEGER NOT NULL ," + // 1: pos_start
                "\"POS_END\" INTEGER NOT NULL );"); // 2: pos_end
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH_EMOJI\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UnpublishEmoji entity) {
        stmt.clearBindings();
        // No null checks are needed because every field is a primitive and always binds a value.
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getPos_start());
        stmt.bindLong(3, entity.getPos_end());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UnpublishEmoji entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getPos_start());
        stmt.bindLong(3, entity.getPos_end());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public UnpublishEmoji readEntity(Cursor cursor, int offset) {
        UnpublishEmoji entity = new UnpublishEmoji(
                cursor.getLong(offset + 0), // update_ts
                cursor.getInt(offset + 1), // pos_start
                cursor.getInt(offset + 2) // pos_end
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UnpublishEmoji entity, int offset) {
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        entity.setPos_start(cursor.getInt(offset + 1));
        entity.setPos_end(cursor.getInt(offset + 2));
    }

    @Override
    public final Void updateKeyAfterInsert(UnpublishEmoji entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(UnpublishEmoji entity) {
        return null;
    }

    @Override
    public boolean hasKey(UnpublishEmoji entity) {
        // Reports no key for every entity, matching getKey's null.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Update_ts = new Property(0, long.class, "update_ts", false, "UPDATE_TS");
        public final static Property Pos_start = new Property(1, int.class, "pos_start", false, "POS_START");
        public final static Property Pos_end = new Property(2, int.class, "pos_end", false, "POS_END");
    }

}
