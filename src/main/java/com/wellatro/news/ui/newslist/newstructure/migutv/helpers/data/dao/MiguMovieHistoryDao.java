/*
 * Maps MiguMovieHistory entities to and from the MIGU_MOVIE_HISTORY SQLite table through
 * greenDAO's AbstractDao, keyed by the entity's docId string. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity into statement parameters 1 to 10, and
 * readKey and both readEntity methods read the columns back from a cursor starting at a given
 * offset. The Properties ordinals, the CREATE TABLE column order, the bind positions and the
 * cursor offsets must all stay in the same order. The key is supplied by the entity itself, so
 * nothing from the insert's row id is written back.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.MiguHistoryDaoSession;

/**
 * DAO for table "MIGU_MOVIE_HISTORY".
 */
public class MiguMovieHistoryDao extends AbstractDao<MiguMovieHistory, String> {

    public static final String TABLENAME = "MIGU_MOVIE_HISTORY";

    /**
     * Properties of entity MiguMovieHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property equals its cursor offset and is one less than its bind
         * position; DocId is the only one flagged as the primary key.
         */
        public final static Property DocId = new Property(0, String.class, "docId", true, "DOC_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property H5Url = new Property(4, String.class, "h5Url", false, "H5_URL");
        public final static Property VideoPlayType = new Property(5, int.class, "videoPlayType", false, "VIDEO_PLAY_TYPE");
        /**
         * The boolean is stored as an INTEGER column holding 1 or 0.
         */
        public final static Property Favorite = new Property(6, boolean.class, "favorite", false, "FAVORITE");
        public final static Property Timestamp = new Property(7, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ExtraInfo1 = new Property(8, String.class, "extraInfo1", false, "EXTRA_INFO1");
        public final static Property ExtraInfo2 = new Property(9, String.class, "extraInfo2", false, "EXTRA_INFO2");
    }


    public MiguMovieHistoryDao(DaoConfig config, MiguHistoryDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The first eight columns are NOT NULL and only the two EXTRA_INFO columns may hold NULL,
        // so an entity with a null title, description, image or h5Url cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"MIGU_MOVIE_HISTORY\" (" +
                "\"DOC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: docId
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 2: description
                "\"IMAGE\" TEXT NOT NULL ," + // 3: image
                "\"H5_URL\" TEXT NOT NULL ," + // 4: h5Url
                "\"VIDEO_PLAY_TYPE\" INTEGER NOT NULL ," + // 5: videoPlayType
                "\"FAVORITE\" INTEGER NOT NULL ," + // 6: favorite
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 7: timestamp
                "\"EXTRA_INFO1\" TEXT," + // 8: extraInfo1
                "\"EXTRA_INFO2\" TEXT);"); // 9: extraInfo2
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MIGU_MOVIE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MiguMovieHistory entity) {
        // Clearing first matters because the extra-info parameters are bound only when non-null;
        // without it, a reused statement would keep the previous entity's string where this entity
        // has null.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDocId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getDescription());
        stmt.bindString(4, entity.getImage());
        stmt.bindString(5, entity.getH5Url());
        stmt.bindLong(6, entity.getVideoPlayType());
        // For example, true is stored as 1 and false as 0; readEntity turns any nonzero value back
        // into true.
        stmt.bindLong(7, entity.getFavorite() ? 1L : 0L);
        stmt.bindLong(8, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        // A null value is left unbound and, after clearBindings, is written as SQL NULL.
        if (extraInfo1 != null) {
            stmt.bindString(9, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(10, extraInfo2);
        }
    }

    /**
     * Same mapping for the Android statement type; any column change must be made in both
     * overloads.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MiguMovieHistory entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getDocId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getDescription());
        stmt.bindString(4, entity.getImage());
        stmt.bindString(5, entity.getH5Url());
        stmt.bindLong(6, entity.getVideoPlayType());
        stmt.bindLong(7, entity.getFavorite() ? 1L : 0L);
        stmt.bindLong(8, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        if (extraInfo1 != null) {
            stmt.bindString(9, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(10, extraInfo2);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; the offset lets those columns begin later
        // in a wider row.
        return cursor.getString(offset + 0);
    }

    @Override
    public MiguMovieHistory readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, matching the constructor's parameter order.
        MiguMovieHistory entity = new MiguMovieHistory(
                cursor.getString(offset + 0), // docId
                cursor.getString(offset + 1), // title
                cursor.getString(offset + 2), // description
                cursor.getString(offset + 3), // image
                cursor.getString(offset + 4), // h5Url
                cursor.getInt(offset + 5), // videoPlayType
                cursor.getShort(offset + 6) != 0, // favorite
                cursor.getLong(offset + 7), // timestamp
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extraInfo1
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // extraInfo2
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MiguMovieHistory entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructor-based
        // overload.
        entity.setDocId(cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setDescription(cursor.getString(offset + 2));
        entity.setImage(cursor.getString(offset + 3));
        entity.setH5Url(cursor.getString(offset + 4));
        entity.setVideoPlayType(cursor.getInt(offset + 5));
        entity.setFavorite(cursor.getShort(offset + 6) != 0);
        entity.setTimestamp(cursor.getLong(offset + 7));
        entity.setExtraInfo1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtraInfo2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public final String updateKeyAfterInsert(MiguMovieHistory entity, long rowId) {
        // The text primary key is already on the entity, so the SQLite rowId is ignored.
        return entity.getDocId();
    }

    @Override
    public String getKey(MiguMovieHistory entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getDocId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MiguMovieHistory entity) {
        // Because docId is a required column, this check is not offered and every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
