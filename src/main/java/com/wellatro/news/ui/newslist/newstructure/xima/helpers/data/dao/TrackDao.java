/*
 * Maps Track entities to and from the TRACK SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's six fields into an insert or update statement,
 * and readKey and readEntity read them back from a cursor row. Column order is a fixed contract:
 * the Properties ordinals 0–5, the CREATE TABLE column order, the cursor offsets 0–5 and the
 * statement bind indexes 1–6 must all line up, so adding or reordering a column means changing
 * every one of them. trackId is the primary key, and after an insert the returned row id is
 * written back into it.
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

public class TrackDao extends AbstractDao<Track, Long> {
    public static final String TABLENAME = "TRACK";

    /**
     * Properties of entity Track.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * trackId uses the primitive long type and is the key column, so ordinal 0 here matches
         * cursor offset 0 and statement bind index 1.
         */
        public static final Property TrackId = new Property(0, Long.TYPE, "trackId", true, "TRACK_ID");
        public static final Property InAlbumId = new Property(1, Long.class, "inAlbumId", false, "IN_ALBUM_ID");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property OrderInAlbum = new Property(3, Integer.class, "orderInAlbum", false, "ORDER_IN_ALBUM");
        public static final Property TrackDuration = new Property(4, Integer.class, "trackDuration", false, "TRACK_DURATION");
        public static final Property ExtraInfo = new Property(5, String.class, "extraInfo", false, "EXTRA_INFO");
    }


    public TrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement reads CREATE TABLE IF NOT EXISTS "TRACK", so an existing
        // table is left untouched instead of the call failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK\" (" +
                "\"TRACK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: trackId
                "\"IN_ALBUM_ID\" INTEGER," + // 1: inAlbumId
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"ORDER_IN_ALBUM\" INTEGER," + // 3: orderInAlbum
                "\"TRACK_DURATION\" INTEGER," + // 4: trackDuration
                "\"EXTRA_INFO\" TEXT);"); // 5: extraInfo
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Track entity) {
        // Clearing first matters because the nullable fields below are skipped when null; without
        // it a reused statement would keep the previous entity's value in that slot instead of
        // NULL.
        stmt.clearBindings();
        // SQLite bind indexes start at 1, so each index is the Property ordinal plus one, for
        // example title with ordinal 2 binds at index 3.
        stmt.bindLong(1, entity.getTrackId());

        Long inAlbumId = entity.getInAlbumId();
        if (inAlbumId != null) {
            stmt.bindLong(2, inAlbumId);
        }
        // Title is bound without a null check, matching the NOT NULL TITLE column.
        stmt.bindString(3, entity.getTitle());

        Integer orderInAlbum = entity.getOrderInAlbum();
        if (orderInAlbum != null) {
            // The Integer is widened to long because the statement only offers bindLong for
            // integer columns.
            stmt.bindLong(4, orderInAlbum);
        }

        Integer trackDuration = entity.getTrackDuration();
        if (trackDuration != null) {
            stmt.bindLong(5, trackDuration);
        }

        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(6, extraInfo);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Track entity) {
        // Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; the
        // two must be kept in step when columns change.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());

        Long inAlbumId = entity.getInAlbumId();
        if (inAlbumId != null) {
            stmt.bindLong(2, inAlbumId);
        }
        stmt.bindString(3, entity.getTitle());

        Integer orderInAlbum = entity.getOrderInAlbum();
        if (orderInAlbum != null) {
            stmt.bindLong(4, orderInAlbum);
        }

        Integer trackDuration = entity.getTrackDuration();
        if (trackDuration != null) {
            stmt.bindLong(5, trackDuration);
        }

        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(6, extraInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at the given offset.
        return cursor.getLong(offset);
    }

    @Override
    public Track readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; each nullable column is checked
        // with isNull first so a NULL comes back as null rather than a number.
        return new Track(cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, Track entity, int offset) {
        // Fills an existing entity in place, using the same column order and null handling as the
        // constructor-based readEntity.
        entity.setTrackId(cursor.getLong(offset + 0));
        entity.setInAlbumId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setOrderInAlbum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTrackDuration(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExtraInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(Track entity, long rowId) {
        // TRACK_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the row id, so the id
        // returned by the insert is the track's key.
        entity.setTrackId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Track entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getTrackId();
        } else {
            return null;
        }
    }

    public boolean throwUnsupportedKey(Track entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public boolean hasKey(Track entity) {
        throwUnsupportedKey(entity);
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on existing Track rows.
        return true;
    }
}
