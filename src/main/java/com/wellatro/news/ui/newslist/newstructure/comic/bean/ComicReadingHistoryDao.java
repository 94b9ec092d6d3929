/*
 * Maps ComicReadingHistory objects to rows of COMIC_READING_HISTORY through greenDAO's
 * AbstractDao, keyed by the String albumId. Each Properties ordinal is both the cursor offset and,
 * plus one, the bind index, and createTable declares the columns in that order. createTable also
 * builds a descending index on LAST_READING_TIME. bindValues writes an entity into a statement,
 * readEntity and readKey read one back from a cursor row at an offset, and getKey and
 * updateKeyAfterInsert supply albumId as the row's identity.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.ComicDaoSession;

/** 
 * DAO for table "COMIC_READING_HISTORY".
*/
public class ComicReadingHistoryDao extends AbstractDao<ComicReadingHistory, String> {

    public static final String TABLENAME = "COMIC_READING_HISTORY";

    /**
     * Properties of entity ComicReadingHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only AlbumId is flagged as primary key, so one row exists per album.
         */
        public final static Property AlbumId = new Property(0, String.class, "albumId", true, "ALBUM_ID");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cover_h = new Property(3, String.class, "cover_h", false, "COVER_H");
        public final static Property Cover_v = new Property(4, String.class, "cover_v", false, "COVER_V");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * Author sits at ordinal 6, so every later column is one higher than in ComicFavoriteDao;
         * for example, reading_chapter_id is 7 here, not 6.
         */
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Reading_chapter_id = new Property(7, String.class, "reading_chapter_id", false, "READING_CHAPTER_ID");
        public final static Property Reading_chapter_url = new Property(8, String.class, "reading_chapter_url", false, "READING_CHAPTER_URL");
        public final static Property Reading_chapter_order_num = new Property(9, int.class, "reading_chapter_order_num", false, "READING_CHAPTER_ORDER_NUM");
        /**
         * A long property, read back with getLong rather than getInt.
         */
        public final static Property Last_reading_time = new Property(10, long.class, "last_reading_time", false, "LAST_READING_TIME");
    }


    public ComicReadingHistoryDao(DaoConfig config, ComicDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index statements below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTHOR joins COVER_H, COVER_V and TYPE as the only nullable columns; the rest are NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_READING_HISTORY\" (" + //
                "\"ALBUM_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: albumId
                "\"DOC_ID\" TEXT NOT NULL ," + // 1: docId
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"COVER_H\" TEXT," + // 3: cover_h
                "\"COVER_V\" TEXT," + // 4: cover_v
                "\"TYPE\" TEXT," + // 5: type
                "\"AUTHOR\" TEXT," + // 6: author
                "\"READING_CHAPTER_ID\" TEXT NOT NULL ," + // 7: reading_chapter_id
                "\"READING_CHAPTER_URL\" TEXT NOT NULL ," + // 8: reading_chapter_url
                "\"READING_CHAPTER_ORDER_NUM\" INTEGER NOT NULL ," + // 9: reading_chapter_order_num
                "\"LAST_READING_TIME\" INTEGER NOT NULL );"); // 10: last_reading_time
        // Because it reuses the constraint prefix, ifNotExists true yields CREATE INDEX IF NOT
        // EXISTS and a repeat call succeeds; with false, a second call fails because the index
        // already exists. The index lets SQLite order or filter by reading time without scanning
        // the whole table.
        db.execSQL("CREATE INDEX " + constraint + "last_reading_time_index " +
                "ON COMIC_READING_HISTORY (\"LAST_READING_TIME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes along with it, so last_reading_time_index needs no
        // separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_READING_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicReadingHistory entity) {
        // The statement can be reused, and nullable fields skip their bind when null, so clearing
        // keeps an earlier entity's value from being written in their place.
        stmt.clearBindings();
 
        // Bind index is the ordinal plus one: albumId at 0 binds at 1, and last_reading_time at 10
        // binds at 11. Fields without a null check must be set, since their columns are NOT NULL.
        stmt.bindString(1, entity.getAlbumId());
        stmt.bindString(2, entity.getDocId());
        stmt.bindString(3, entity.getTitle());
 
        String cover_h = entity.getCover_h();
        if (cover_h != null) {
            stmt.bindString(4, cover_h);
        }
 
        String cover_v = entity.getCover_v();
        if (cover_v != null) {
            stmt.bindString(5, cover_v);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        // author is optional; leaving it unbound stores NULL because of clearBindings above.
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
        stmt.bindString(8, entity.getReading_chapter_id());
        stmt.bindString(9, entity.getReading_chapter_url());
        stmt.bindLong(10, entity.getReading_chapter_order_num());
        // The timestamp is already a long, so it binds without conversion.
        stmt.bindLong(11, entity.getLast_reading_time());
    }

    /**
     * Same mapping as the DatabaseStatement overload for a raw Android SQLiteStatement, so both
     * must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ComicReadingHistory entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getAlbumId());
        stmt.bindString(2, entity.getDocId());
        stmt.bindString(3, entity.getTitle());
 
        String cover_h = entity.getCover_h();
        if (cover_h != null) {
            stmt.bindString(4, cover_h);
        }
 
        String cover_v = entity.getCover_v();
        if (cover_v != null) {
            stmt.bindString(5, cover_v);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
        stmt.bindString(8, entity.getReading_chapter_id());
        stmt.bindString(9, entity.getReading_chapter_url());
        stmt.bindLong(10, entity.getReading_chapter_order_num());
        stmt.bindLong(11, entity.getLast_reading_time());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // albumId is the first column of the entity's block.
        return cursor.getString(offset + 0);
    }
    
    @Override
    public ComicReadingHistory readEntity(Cursor cursor, int offset) {
        // Reads column offset plus ordinal: with offset 2, author comes from column 8 and
        // last_reading_time from column 12. Only the four nullable columns are checked with
        // isNull.
        ComicReadingHistory entity = new ComicReadingHistory( //
            cursor.getString(offset + 0), // albumId
            cursor.getString(offset + 1), // docId
            cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover_h
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover_v
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // author
            cursor.getString(offset + 7), // reading_chapter_id
            cursor.getString(offset + 8), // reading_chapter_url
            cursor.getInt(offset + 9), // reading_chapter_order_num
            cursor.getLong(offset + 10) // last_reading_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ComicReadingHistory entity, int offset) {
        // Refills an existing instance in place, with the same mapping as the constructor-based
        // readEntity.
        entity.setAlbumId(cursor.getString(offset + 0));
        entity.setDocId(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setCover_h(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover_v(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReading_chapter_id(cursor.getString(offset + 7));
        entity.setReading_chapter_url(cursor.getString(offset + 8));
        entity.setReading_chapter_order_num(cursor.getInt(offset + 9));
        entity.setLast_reading_time(cursor.getLong(offset + 10));
     }
    
    @Override
    public final String updateKeyAfterInsert(ComicReadingHistory entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied albumId.
        return entity.getAlbumId();
    }
    
    @Override
    public String getKey(ComicReadingHistory entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicReadingHistory entity) {
        // Always throws UnsupportedOperationException instead of checking albumId.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
