/*
 * Maps ComicFavorite objects to rows of the COMIC_FAVORITE table through greenDAO's AbstractDao,
 * keyed by the String albumId. Properties fixes each field's ordinal, which is its cursor offset
 * and, plus one, its statement bind index; createTable declares the columns in the same order.
 * bindValues writes an entity into a prepared statement, readEntity and readKey read one back from
 * a cursor row starting at a given offset, and getKey and updateKeyAfterInsert supply albumId to
 * identify the row. The column order must stay identical across Properties, createTable, both
 * bindValues overloads and both readEntity methods.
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
 * DAO for table "COMIC_FAVORITE".
*/
public class ComicFavoriteDao extends AbstractDao<ComicFavorite, String> {

    public static final String TABLENAME = "COMIC_FAVORITE";

    /**
     * Properties of entity ComicFavorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; only AlbumId sets it, so rows are identified
         * by the text albumId rather than a generated id.
         */
        public final static Property AlbumId = new Property(0, String.class, "albumId", true, "ALBUM_ID");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cover_h = new Property(3, String.class, "cover_h", false, "COVER_H");
        public final static Property Cover_v = new Property(4, String.class, "cover_v", false, "COVER_V");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Reading_chapter_id = new Property(6, String.class, "reading_chapter_id", false, "READING_CHAPTER_ID");
        public final static Property Reading_chapter_url = new Property(7, String.class, "reading_chapter_url", false, "READING_CHAPTER_URL");
        /**
         * int properties map to INTEGER columns and are read back with getInt, so stored values
         * must fit in an int.
         */
        public final static Property Reading_chapter_order_num = new Property(8, int.class, "reading_chapter_order_num", false, "READING_CHAPTER_ORDER_NUM");
        public final static Property Newest_chapter_id = new Property(9, String.class, "newest_chapter_id", false, "NEWEST_CHAPTER_ID");
        public final static Property Newest_chapter_url = new Property(10, String.class, "newest_chapter_url", false, "NEWEST_CHAPTER_URL");
        public final static Property Newest_chapter_order_num = new Property(11, int.class, "newest_chapter_order_num", false, "NEWEST_CHAPTER_ORDER_NUM");
    }


    public ComicFavoriteDao(DaoConfig config, ComicDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls leave an existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except COVER_H, COVER_V and TYPE is NOT NULL. Those three are the only ones
        // bindValues may leave unbound and the only ones readEntity checks with isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_FAVORITE\" (" + //
                "\"ALBUM_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: albumId
                "\"DOC_ID\" TEXT NOT NULL ," + // 1: docId
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"COVER_H\" TEXT," + // 3: cover_h
                "\"COVER_V\" TEXT," + // 4: cover_v
                "\"TYPE\" TEXT," + // 5: type
                "\"READING_CHAPTER_ID\" TEXT NOT NULL ," + // 6: reading_chapter_id
                "\"READING_CHAPTER_URL\" TEXT NOT NULL ," + // 7: reading_chapter_url
                "\"READING_CHAPTER_ORDER_NUM\" INTEGER NOT NULL ," + // 8: reading_chapter_order_num
                "\"NEWEST_CHAPTER_ID\" TEXT NOT NULL ," + // 9: newest_chapter_id
                "\"NEWEST_CHAPTER_URL\" TEXT NOT NULL ," + // 10: newest_chapter_url
                "\"NEWEST_CHAPTER_ORDER_NUM\" INTEGER NOT NULL );"); // 11: newest_chapter_order_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent; dropping it deletes every stored
        // favourite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_FAVORITE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicFavorite entity) {
        // The statement can be reused between entities. A null cover_h, cover_v or type skips its
        // bind, so without clearing it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so each one is the Properties ordinal plus one: albumId at
        // ordinal 0 binds at 1, and newest_chapter_order_num at ordinal 11 binds at 12.
        // Non-nullable fields are bound without a null check, so they must be set before the
        // entity is written.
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
        stmt.bindString(7, entity.getReading_chapter_id());
        stmt.bindString(8, entity.getReading_chapter_url());
        // The int widens to long for bindLong; readEntity narrows it back with getInt.
        stmt.bindLong(9, entity.getReading_chapter_order_num());
        stmt.bindString(10, entity.getNewest_chapter_id());
        stmt.bindString(11, entity.getNewest_chapter_url());
        stmt.bindLong(12, entity.getNewest_chapter_order_num());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement, so
     * the two must be changed together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ComicFavorite entity) {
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
        stmt.bindString(7, entity.getReading_chapter_id());
        stmt.bindString(8, entity.getReading_chapter_url());
        stmt.bindLong(9, entity.getReading_chapter_order_num());
        stmt.bindString(10, entity.getNewest_chapter_id());
        stmt.bindString(11, entity.getNewest_chapter_url());
        stmt.bindLong(12, entity.getNewest_chapter_order_num());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // albumId is the first column of the entity's block, hence offset plus 0.
        return cursor.getString(offset + 0);
    }
    
    @Override
    public ComicFavorite readEntity(Cursor cursor, int offset) {
        // Reads column offset plus ordinal, so a row whose ComicFavorite columns start at offset 5
        // reads title from column 7. Only the three nullable columns are guarded with isNull; the
        // others are read directly because the schema forbids NULL there.
        ComicFavorite entity = new ComicFavorite( //
            cursor.getString(offset + 0), // albumId
            cursor.getString(offset + 1), // docId
            cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover_h
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover_v
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.getString(offset + 6), // reading_chapter_id
            cursor.getString(offset + 7), // reading_chapter_url
            cursor.getInt(offset + 8), // reading_chapter_order_num
            cursor.getString(offset + 9), // newest_chapter_id
            cursor.getString(offset + 10), // newest_chapter_url
            cursor.getInt(offset + 11) // newest_chapter_order_num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ComicFavorite entity, int offset) {
        // Overwrites every field of an existing instance, using the same column mapping as the
        // constructor-based readEntity.
        entity.setAlbumId(cursor.getString(offset + 0));
        entity.setDocId(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setCover_h(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover_v(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReading_chapter_id(cursor.getString(offset + 6));
        entity.setReading_chapter_url(cursor.getString(offset + 7));
        entity.setReading_chapter_order_num(cursor.getInt(offset + 8));
        entity.setNewest_chapter_id(cursor.getString(offset + 9));
        entity.setNewest_chapter_url(cursor.getString(offset + 10));
        entity.setNewest_chapter_order_num(cursor.getInt(offset + 11));
     }
    
    @Override
    public final String updateKeyAfterInsert(ComicFavorite entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied albumId, not SQLite's row id.
        return entity.getAlbumId();
    }
    
    @Override
    public String getKey(ComicFavorite entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicFavorite entity) {
        // Always throws UnsupportedOperationException instead of reporting whether albumId is set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
