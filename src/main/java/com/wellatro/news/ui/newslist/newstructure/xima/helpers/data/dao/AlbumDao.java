/*
 * Maps Album objects to rows of the SQLite ALBUM table for greenDAO, which calls these overrides
 * when it inserts, loads, updates and deletes. createTable and dropTable build and remove the
 * schema, and bindValues writes an entity's fields into a prepared statement. readKey and both
 * readEntity forms turn a cursor row back into an Album, while getKey and updateKeyAfterInsert tie
 * the albumId field to the primary key. All of these rely on one column order, fixed by the
 * ordinals in Properties, so the schema, the bind positions and the cursor offsets have to change
 * together.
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
 * DAO for table "ALBUM".
*/
public class AlbumDao extends AbstractDao<Album, Long> {

    public static final String TABLENAME = "ALBUM";

    /**
     * Properties of entity Album.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes albumId the primary key. Each ordinal equals the
         * column's position in CREATE TABLE and is one less than its bind index; for example Title
         * is ordinal 1, bound at 2 and read at offset + 1.
         */
        public final static Property AlbumId = new Property(0, long.class, "albumId", true, "ALBUM_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property LastTrackId = new Property(2, long.class, "lastTrackId", false, "LAST_TRACK_ID");
        /**
         * The column name has a double underscore because the field's own underscore is kept and
         * another is added before the capital letter, so imageUrl_Small becomes IMAGE_URL__SMALL;
         * hand-written queries must use these exact names.
         */
        public final static Property ImageUrl_Small = new Property(3, String.class, "imageUrl_Small", false, "IMAGE_URL__SMALL");
        public final static Property ImageUrl_Median = new Property(4, String.class, "imageUrl_Median", false, "IMAGE_URL__MEDIAN");
        public final static Property ImageUrl_Large = new Property(5, String.class, "imageUrl_Large", false, "IMAGE_URL__LARGE");
        public final static Property Wellatro_DocId = new Property(6, String.class, "wellatro_DocId", false, "WELLATRO__DOC_ID");
        public final static Property Album_Is_Paid = new Property(7, Boolean.class, "album_Is_Paid", false, "ALBUM__IS__PAID");
        public final static Property ExtraInfo = new Property(8, String.class, "extraInfo", false, "EXTRA_INFO");
    }


    public AlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ALBUM" (...), so
        // running it on a database that already has the table does nothing instead of raising an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ALBUM_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the
        // rowid. TITLE and LAST_TRACK_ID are NOT NULL, while the remaining columns accept NULL to
        // match the nullable fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM\" (" + //
                "\"ALBUM_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: albumId
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"LAST_TRACK_ID\" INTEGER NOT NULL ," + // 2: lastTrackId
                "\"IMAGE_URL__SMALL\" TEXT," + // 3: imageUrl_Small
                "\"IMAGE_URL__MEDIAN\" TEXT," + // 4: imageUrl_Median
                "\"IMAGE_URL__LARGE\" TEXT," + // 5: imageUrl_Large
                "\"WELLATRO__DOC_ID\" TEXT," + // 6: wellatro_DocId
                "\"ALBUM__IS__PAID\" INTEGER," + // 7: album_Is_Paid
                "\"EXTRA_INFO\" TEXT);"); // 8: extraInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; passing
        // true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Album entity) {
        // Clearing first matters because prepared statements are reused: an optional column
        // skipped below would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAlbumId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, entity.getLastTrackId());
 
        String imageUrl_Small = entity.getImageUrl_Small();
        if (imageUrl_Small != null) {
            stmt.bindString(4, imageUrl_Small);
        }
 
        String imageUrl_Median = entity.getImageUrl_Median();
        if (imageUrl_Median != null) {
            stmt.bindString(5, imageUrl_Median);
        }
 
        String imageUrl_Large = entity.getImageUrl_Large();
        if (imageUrl_Large != null) {
            stmt.bindString(6, imageUrl_Large);
        }
 
        String wellatro_DocId = entity.getWellatro_DocId();
        if (wellatro_DocId != null) {
            stmt.bindString(7, wellatro_DocId);
        }
 
        // A Boolean is stored as an integer: true binds 1, false binds 0, and null is left
        // unbound, so after clearBindings the column receives NULL.
        Boolean album_Is_Paid = entity.getAlbum_Is_Paid();
        if (album_Is_Paid != null) {
            stmt.bindLong(8, album_Is_Paid ? 1L: 0L);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Album entity) {
        // Performs the same bindings as the DatabaseStatement form above, for Android's
        // SQLiteStatement. The two must stay identical, or a row's contents would depend on which
        // path wrote it.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAlbumId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, entity.getLastTrackId());
 
        String imageUrl_Small = entity.getImageUrl_Small();
        if (imageUrl_Small != null) {
            stmt.bindString(4, imageUrl_Small);
        }
 
        String imageUrl_Median = entity.getImageUrl_Median();
        if (imageUrl_Median != null) {
            stmt.bindString(5, imageUrl_Median);
        }
 
        String imageUrl_Large = entity.getImageUrl_Large();
        if (imageUrl_Large != null) {
            stmt.bindString(6, imageUrl_Large);
        }
 
        String wellatro_DocId = entity.getWellatro_DocId();
        if (wellatro_DocId != null) {
            stmt.bindString(7, wellatro_DocId);
        }
 
        Boolean album_Is_Paid = entity.getAlbum_Is_Paid();
        if (album_Is_Paid != null) {
            stmt.bindLong(8, album_Is_Paid ? 1L: 0L);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns begin in
        // the cursor row, which need not be position 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Album readEntity(Cursor cursor, int offset) {
        // Reads the values in column order and passes them by position to Album's full
        // constructor. Each optional column is checked with isNull first, so a NULL becomes null
        // instead of 0 or an empty value.
        Album entity = new Album( //
            cursor.getLong(offset + 0), // albumId
            cursor.getString(offset + 1), // title
            cursor.getLong(offset + 2), // lastTrackId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl_Small
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl_Median
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl_Large
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // wellatro_DocId
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // album_Is_Paid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // extraInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Album entity, int offset) {
        // Refills an existing Album from the row instead of allocating a new one, and overwrites
        // every field, the key included.
        entity.setAlbumId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setLastTrackId(cursor.getLong(offset + 2));
        entity.setImageUrl_Small(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl_Median(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl_Large(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWellatro_DocId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // A stored 1 reads back as true and 0 as false, mirroring the 1L/0L binding, while NULL
        // reads back as null.
        entity.setAlbum_Is_Paid(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setExtraInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Album entity, long rowId) {
        // Because ALBUM_ID aliases SQLite's rowid, rowId equals the key of the row just inserted;
        // it is written back into the entity and returned as the key.
        entity.setAlbumId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Album entity) {
        // A null entity yields a null key. Otherwise the primitive albumId is boxed, so an Album
        // built with the no-argument constructor reports 0.
        if(entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Album entity) {
        // Always throws UnsupportedOperationException. Since albumId is a primitive long, every
        // Album already carries some key value and there is no unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
