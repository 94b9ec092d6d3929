/*
 * Maps PlayHistory objects to rows of the PLAY_HISTORY table for greenDAO, which calls these
 * overrides during inserts, loads, updates and deletes. The schema, the statement bindings and the
 * cursor reads all follow the ordinals in Properties, with trackId at ordinal 0 as the primary
 * key. Every column is NOT NULL and every field is a primitive, so no step here has a null case to
 * handle.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/**
 * DAO for table "PLAY_HISTORY".
*/
public class PlayHistoryDao extends AbstractDao<PlayHistory, Long> {

    public static final String TABLENAME = "PLAY_HISTORY";

    /**
     * Properties of entity PlayHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the nth column in CREATE TABLE, bind index n + 1 and cursor position offset
         * + n. For example, BreakSecond is column 2, bound at 3 and read at offset + 2.
         */
        public final static Property TrackId = new Property(0, long.class, "trackId", true, "TRACK_ID");
        public final static Property AlbumId = new Property(1, long.class, "albumId", false, "ALBUM_ID");
        public final static Property BreakSecond = new Property(2, int.class, "breakSecond", false, "BREAK_SECOND");
        public final static Property PlayBeginAt = new Property(3, long.class, "playBeginAt", false, "PLAY_BEGIN_AT");
        public final static Property PlayEndAt = new Property(4, long.class, "playEndAt", false, "PLAY_END_AT");
    }


    public PlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TRACK_ID as INTEGER PRIMARY KEY aliases SQLite's rowid, so a plain insert of a second
        // history for the same track conflicts with the existing row instead of adding another
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_HISTORY\" (" + //
                "\"TRACK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: trackId
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 1: albumId
                "\"BREAK_SECOND\" INTEGER NOT NULL ," + // 2: breakSecond
                "\"PLAY_BEGIN_AT\" INTEGER NOT NULL ," + // 3: playBeginAt
                "\"PLAY_END_AT\" INTEGER NOT NULL );"); // 4: playEndAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PlayHistory entity) {
        // Clears values left from the previous use of the reused statement, then binds all five
        // columns, none of which is optional.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
        stmt.bindLong(2, entity.getAlbumId());
        // The int break point is widened to long for binding and read back with getInt.
        stmt.bindLong(3, entity.getBreakSecond());
        stmt.bindLong(4, entity.getPlayBeginAt());
        stmt.bindLong(5, entity.getPlayEndAt());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PlayHistory entity) {
        // Must stay identical to the DatabaseStatement form above, so that both statement types
        // write the same row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
        stmt.bindLong(2, entity.getAlbumId());
        stmt.bindLong(3, entity.getBreakSecond());
        stmt.bindLong(4, entity.getPlayBeginAt());
        stmt.bindLong(5, entity.getPlayEndAt());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlayHistory readEntity(Cursor cursor, int offset) {
        // Reads the columns in order into the full constructor; no isNull checks are made because
        // the schema forbids NULL in every column.
        PlayHistory entity = new PlayHistory( //
            cursor.getLong(offset + 0), // trackId
            cursor.getLong(offset + 1), // albumId
            cursor.getInt(offset + 2), // breakSecond
            cursor.getLong(offset + 3), // playBeginAt
            cursor.getLong(offset + 4) // playEndAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayHistory entity, int offset) {
        // Overwrites every field of an existing entity, the key included, from the columns
        // starting at offset.
        entity.setTrackId(cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.getLong(offset + 1));
        entity.setBreakSecond(cursor.getInt(offset + 2));
        entity.setPlayBeginAt(cursor.getLong(offset + 3));
        entity.setPlayEndAt(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PlayHistory entity, long rowId) {
        // rowId equals TRACK_ID because that column aliases the rowid, so this writes back the key
        // of the inserted row and returns it.
        entity.setTrackId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayHistory entity) {
        // A null entity gives a null key. Otherwise the primitive trackId is boxed, and it is 0 if
        // it was never set.
        if(entity != null) {
            return entity.getTrackId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PlayHistory entity) {
        // Always throws UnsupportedOperationException; trackId is a primitive, so every
        // PlayHistory already carries a key value.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
